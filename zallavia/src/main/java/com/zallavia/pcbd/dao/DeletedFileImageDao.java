/*
 * Declares storage for deleted-file image records. Every call takes a customer id and a device id
 * string before its other arguments. Records are selected by timestamp, base path or consolidated
 * images.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.DeletedFileImage;

import java.util.List;

public interface DeletedFileImageDao
{
    
    void saveImage(int customerId,String deviceId,DeletedFileImage argDeletedFileImage);
    List<DeletedFileImage> getAllImages(int customerId,String deviceId, long argLastTimeStamp);
    /**
     * Takes the same customer, device and timestamp inputs as getAllImages, plus a start index and
     * an end index that bound the returned window.
     */
    List<DeletedFileImage> getAllImagesByIndexes(int customerId,String deviceId, long argLastTimeStamp, int argStartIndex, int argEndIndex);
    List<DeletedFileImage> getAllImagesBeforeTimeStamp(int customerId,String deviceId,long argTimeStamp);
    List<DeletedFileImage> getAllImagesBeforeTimeStampOrderedByDepth(int customerId,String deviceId,long argTimeStamp);
    List<DeletedFileImage> getAllImagesByPath(int customerId,String deviceId,String basePath, long argLastTimeStamp);

    void deleteImageRecord(int customerId,String deviceId,DeletedFileImage argDeletedFileImage);
    /**
     * Takes consolidated image ids as plain integers, whereas the single-record lookup below takes
     * a ConsolidatedImage object.
     */
    List<DeletedFileImage> getDeletedFileImageByConsolidatedImages(int customerId,String deviceId,List<Integer> consolidatedImageIds);
    DeletedFileImage getDeletedFileImageByConsolidatedImage(int customerId,String deviceId,ConsolidatedImage consolidatedImage);

}
