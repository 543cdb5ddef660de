package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeleteTaskHistory;

/**
 * Interface that defines methods for the deleting "deleted" files from the server
 */
public interface DeleteTaskHistoryDao
{
    /**
     * Method to return the latest successful delete operation that has been
     * performed by the schedule task.
     * 
     * @return {@link DeleteTaskHistory}: the latest successful delete operation
     */
    DeleteTaskHistory getLastSuccessfulDeleteOperationTime(int cloudId,String cloudName);

    /**
     * Method to insert the successful delete operation into the table
     * 
     * @param successfulDeletedScheduledTime
     *            : Successful delete operation
     */
    void saveSuccessfulDeleteOperation(int cloudId,String cloudName,DeleteTaskHistory successfulDeletedScheduledTime);
}
