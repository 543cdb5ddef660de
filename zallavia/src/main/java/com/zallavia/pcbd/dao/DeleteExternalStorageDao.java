package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeletedBackUpImage;

import java.util.List;

/**
 * Interface that handles the list of backup files to be deleted
 */
public interface DeleteExternalStorageDao
{
    /**
     * Method to save the deleted file details.
     * 
     * @param argDeletedBackUpFile
     *            : {@link DeletedBackUpImage}: POJO object holding the values pertaining to the deleted
     *            file
     */
  
    void saveImageToBackUpDao(int cloudId,String cloudName, DeletedBackUpImage backUpImage);

    /**
     * Method to return the list of deleted images
     * 
     * @return {@link DeletedBackUpImage}: List of files that is to be deleted
     */
    List<DeletedBackUpImage> getAllDeletedBackupImages(int cloudId);

    /**
     * Method to insert a backup file record for deletion
     */
    public void insertBackupFileForDeletion(int cloudId,String chunkFileName, String userName, String md5);

    /**
     * Unlike the save and insert methods above, this takes no device id; the customer id and the
     * DeletedBackUpImage itself are the only arguments.
     */
    void deleteBackupFile(int cloudId,DeletedBackUpImage backUpImage);

}
