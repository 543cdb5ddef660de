/*
 * Maps one document of the MAIL_PREVIEW collection to a flat, serializable Java bean with a getter
 * and setter per field and no other logic. A single document can hold sender, recipient, body and
 * attachment fields alongside task dates, contact name, address and phone fields, and a calendar
 * duration. Nothing in the class links these groups, fills one from another or checks them against
 * each other, so callers decide which fields to set. The send date and the md5Hash value are
 * indexed for lookups. refCount is stored with the document but is only read and written through
 * its accessors.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Spring Data MongoDB reads and writes instances in the collection named here, so changing the
 * name points the class at a different collection.
 */
@Document(collection = "MAIL_PREVIEW")
public class MailPreview implements Serializable {

  /**
   * Fixed at 1 so serialized instances stay readable after compatible field changes; altering the
   * value makes previously serialized objects fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Mapped to the document's _id; if it is null when the object is saved, Spring Data generates a
   * new ObjectId and sets it here.
   */
  @Id @Field private ObjectId id;

  private String subject;
  private String from;

  /**
   * Indexed on its own, so queries filtering or sorting by send time can use the index instead of
   * scanning the collection.
   */
  @Field
  @Indexed
  private Date sentDate;

  /**
   * Recipients kept as plain strings; the OutlookEmailAddress lists below are separate fields and
   * no setter keeps the two forms in step.
   */
  private String ccRecipients;
  private String bccRecipients;
  private String toRecipients;
  /**
   * bodyContent and displayContent are independent; neither setter derives or clears the other.
   */
  private String bodyContent;
  private String displayContent;
  /**
   * Primitive flag, false by default; setAttachments does not change it, so callers that set the
   * list must set this flag as well.
   */
  private boolean hasAttachments;

  private List<MailAttachment> attachments;

  /**
   * Structured sender and recipient addresses, embedded like the attachments; all start as null
   * until a setter fills them.
   */
  private OutlookEmailAddress fromEmailAddress;
  private List<OutlookEmailAddress> toRecipientsAddress;
  private List<OutlookEmailAddress> ccRecipientsAddress;
  private List<OutlookEmailAddress> bccRecipientsAddress;

  private String taskSubject;

  /**
   * Task dates are java.util.Date values, so MongoDB stores them as dates and can compare and sort
   * them, unlike the String fields.
   */
  private Date taskStartDate;
  private Date taskDueDate;

  private String contactMobile;
  private String contactAddrStreet;

  private String contactAddrCity;
  private String contactAddrState;
  private String contactAddrCountry;
  private String contactAddrPostalCode;
  /**
   * Kept as text; the class does no parsing, so any unit or format comes from whoever sets it.
   */
  private String calendarDuration;

  /**
   * Primitive, so a document without this field loads as false rather than null.
   */
  private boolean taskMyDayTask;
  private String contactBusiAddrStreet;
  private String contactBusiAddrCity;
  private String contactBusiAddrState;
  private String contactBusiAddrCountry;
  private String contactBusiAddrPostalCode;
  private String contactOfficeLocation;
  private String contactCompanyName;
  private String contactJobTitle;

  // aditional contact personal information

  private String contactDepartment;
  /**
   * Birthday is a String, not a Date like the task fields, so date queries and date sorting do not
   * apply to it.
   */
  private String contactBirthday;
  private String contactHomePhones;
  private String contactBusinessPhones;
  private String contactWebSite;
  private String contactTitle;
  private String contactFirstName;
  private String contactMiddleName;
  private String contactLastName;
  private String contactSuffix;
  @Field private String contactEmail;

  // end of aditional contact personal information

  private Date taskReminderTime;



  /**
   * Indexed for lookups by hash; the class does not compute the hash, and setMd5Hash stores
   * whatever string it is given.
   */
  @Field
  @Indexed
  private String md5Hash;

  /**
   * Starts at 0 for a new object and changes only through setRefCount; there is no increment
   * method, so callers compute the new count themselves.
   */
  private int refCount;

  public String getMd5Hash() {
  	return md5Hash;
  }

  public void setMd5Hash(String md5Hash) {
  	this.md5Hash = md5Hash;
  }

  public int getRefCount() {
  	return refCount;
  }

  public void setRefCount(int refCount) {
  	this.refCount = refCount;
  }

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public Date getSentDate() {
    return sentDate;
  }

  public void setSentDate(Date sentDate) {
    this.sentDate = sentDate;
  }

  public String getCcRecipients() {
    return ccRecipients;
  }

  public void setCcRecipients(String ccRecipients) {
    this.ccRecipients = ccRecipients;
  }

  public String getBccRecipients() {
    return bccRecipients;
  }

  public void setBccRecipients(String bccRecipients) {
    this.bccRecipients = bccRecipients;
  }

  public String getToRecipients() {
    return toRecipients;
  }

  public void setToRecipients(String toRecipients) {
    this.toRecipients = toRecipients;
  }

  public String getBodyContent() {
    return bodyContent;
  }

  public void setBodyContent(String bodyContent) {
    this.bodyContent = bodyContent;
  }

  public String getDisplayContent() {
    return displayContent;
  }

  public void setDisplayContent(String displayContent) {
    this.displayContent = displayContent;
  }


  public boolean isHasAttachments() {
    return hasAttachments;
  }

  public void setHasAttachments(boolean hasAttachments) {
    this.hasAttachments = hasAttachments;
  }

  /**
   * Returns the stored list itself rather than a copy, so changes made by the caller alter this
   * object's attachments.
   */
  public List<MailAttachment> getAttachments() {
    return attachments;
  }

  public void setAttachments(List<MailAttachment> attachments) {
    this.attachments = attachments;
  }

  public OutlookEmailAddress getFromEmailAddress() {
    return fromEmailAddress;
  }

  public void setFromEmailAddress(OutlookEmailAddress fromEmailAddress) {
    this.fromEmailAddress = fromEmailAddress;
  }

  /**
   * Like the other list getters, hands back the held reference, which is null until a list has
   * been set.
   */
  public List<OutlookEmailAddress> getToRecipientsAddress() {
    return toRecipientsAddress;
  }

  public void setToRecipientsAddress(List<OutlookEmailAddress> toRecipientsAddress) {
    this.toRecipientsAddress = toRecipientsAddress;
  }

  public List<OutlookEmailAddress> getCcRecipientsAddress() {
    return ccRecipientsAddress;
  }

  public void setCcRecipientsAddress(List<OutlookEmailAddress> ccRecipientsAddress) {
    this.ccRecipientsAddress = ccRecipientsAddress;
  }

  public List<OutlookEmailAddress> getBccRecipientsAddress() {
    return bccRecipientsAddress;
  }

  public void setBccRecipientsAddress(List<OutlookEmailAddress> bccRecipientsAddress) {
    this.bccRecipientsAddress = bccRecipientsAddress;
  }

  public String getTaskSubject() {
    return taskSubject;
  }

  public void setTaskSubject(String taskSubject) {
    this.taskSubject = taskSubject;
  }

  public Date getTaskStartDate() {
    return taskStartDate;
  }

  public void setTaskStartDate(Date taskStartDate) {
    this.taskStartDate = taskStartDate;
  }

  public Date getTaskDueDate() {
    return taskDueDate;
  }

  public void setTaskDueDate(Date taskDueDate) {
    this.taskDueDate = taskDueDate;
  }

  public String getContactMobile() {
    return contactMobile;
  }

  public void setContactMobile(String contactMobile) {
    this.contactMobile = contactMobile;
  }

  public String getContactAddrStreet() {
    return contactAddrStreet;
  }

  public void setContactAddrStreet(String contactAddrStreet) {
    this.contactAddrStreet = contactAddrStreet;
  }

  public String getContactAddrCity() {
    return contactAddrCity;
  }

  public void setContactAddrCity(String contactAddrCity) {
    this.contactAddrCity = contactAddrCity;
  }

  public String getContactAddrState() {
    return contactAddrState;
  }

  public void setContactAddrState(String contactAddrState) {
    this.contactAddrState = contactAddrState;
  }

  public String getContactAddrCountry() {
    return contactAddrCountry;
  }

  public void setContactAddrCountry(String contactAddrCountry) {
    this.contactAddrCountry = contactAddrCountry;
  }

  public String getContactAddrPostalCode() {
    return contactAddrPostalCode;
  }

  public void setContactAddrPostalCode(String contactAddrPostalCode) {
    this.contactAddrPostalCode = contactAddrPostalCode;
  }

  public String getCalendarDuration() {
    return calendarDuration;
  }

  public void setCalendarDuration(String calendarDuration) {
    this.calendarDuration = calendarDuration;
  }

  public boolean isTaskMyDayTask() {
    return taskMyDayTask;
  }

  public void setTaskMyDayTask(boolean taskMyDayTask) {
    this.taskMyDayTask = taskMyDayTask;
  }

  public String getContactBusiAddrStreet() {
    return contactBusiAddrStreet;
  }

  public void setContactBusiAddrStreet(String contactBusiAddrStreet) {
    this.contactBusiAddrStreet = contactBusiAddrStreet;
  }

  public String getContactBusiAddrCity() {
    return contactBusiAddrCity;
  }

  public void setContactBusiAddrCity(String contactBusiAddrCity) {
    this.contactBusiAddrCity = contactBusiAddrCity;
  }

  public String getContactBusiAddrState() {
    return contactBusiAddrState;
  }

  public void setContactBusiAddrState(String contactBusiAddrState) {
    this.contactBusiAddrState = contactBusiAddrState;
  }

  public String getContactBusiAddrCountry() {
    return contactBusiAddrCountry;
  }

  public void setContactBusiAddrCountry(String contactBusiAddrCountry) {
    this.contactBusiAddrCountry = contactBusiAddrCountry;
  }

  public String getContactBusiAddrPostalCode() {
    return contactBusiAddrPostalCode;
  }

  public void setContactBusiAddrPostalCode(String contactBusiAddrPostalCode) {
    this.contactBusiAddrPostalCode = contactBusiAddrPostalCode;
  }

  public String getContactOfficeLocation() {
    return contactOfficeLocation;
  }

  public void setContactOfficeLocation(String contactOfficeLocation) {
    this.contactOfficeLocation = contactOfficeLocation;
  }

  public String getContactCompanyName() {
    return contactCompanyName;
  }

  public void setContactCompanyName(String contactCompanyName) {
    this.contactCompanyName = contactCompanyName;
  }

  public String getContactJobTitle() {
    return contactJobTitle;
  }

  public void setContactJobTitle(String contactJobTitle) {
    this.contactJobTitle = contactJobTitle;
  }

  public String getContactDepartment() {
    return contactDepartment;
  }

  public void setContactDepartment(String contactDepartment) {
    this.contactDepartment = contactDepartment;
  }

  public String getContactBirthday() {
    return contactBirthday;
  }

  public void setContactBirthday(String contactBirthday) {
    this.contactBirthday = contactBirthday;
  }

  public String getContactHomePhones() {
    return contactHomePhones;
  }

  public void setContactHomePhones(String contactHomePhones) {
    this.contactHomePhones = contactHomePhones;
  }

  public String getContactBusinessPhones() {
    return contactBusinessPhones;
  }

  public void setContactBusinessPhones(String contactBusinessPhones) {
    this.contactBusinessPhones = contactBusinessPhones;
  }

  public String getContactWebSite() {
    return contactWebSite;
  }

  public void setContactWebSite(String contactWebSite) {
    this.contactWebSite = contactWebSite;
  }

  public String getContactTitle() {
    return contactTitle;
  }

  public void setContactTitle(String contactTitle) {
    this.contactTitle = contactTitle;
  }

  public String getContactFirstName() {
    return contactFirstName;
  }

  public void setContactFirstName(String contactFirstName) {
    this.contactFirstName = contactFirstName;
  }

  public String getContactMiddleName() {
    return contactMiddleName;
  }

  public void setContactMiddleName(String contactMiddleName) {
    this.contactMiddleName = contactMiddleName;
  }

  public String getContactLastName() {
    return contactLastName;
  }

  public void setContactLastName(String contactLastName) {
    this.contactLastName = contactLastName;
  }

  public String getContactSuffix() {
    return contactSuffix;
  }

  public void setContactSuffix(String contactSuffix) {
    this.contactSuffix = contactSuffix;
  }

  public String getContactEmail() {
    return contactEmail;
  }

  public void setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
  }

  public Date getTaskReminderTime() {
    return taskReminderTime;
  }

  public void setTaskReminderTime(Date taskReminderTime) {
    this.taskReminderTime = taskReminderTime;
  }

  /**
   * Static accessor exposing the serialization version constant; it has no effect on how the
   * document is persisted.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }

}
