package com.zallavia.pcbd.domain;

/**
 * The file that a restore event or a sync acts on; kept embedded in the documents that name it.
 */
public class FileInfo {
}
