/*
 * Describes a multipart form through four parallel lists: form name i goes with value i, and
 * file-field name i goes with file i. Its content length is 0 and openStream returns null, because
 * HttpClientImpl builds the parts from these lists instead.
 */
package com.lorrara.http.model;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public final class FileHttpBody extends HttpBody {

    public List<String> formFieldNames;
    public List<Object> formFieldValues;
    public List<String> fileFieldNames;
    public List<File> files;

    private FileHttpBody(String contentType) {
        super(contentType, 0L);
    }

    public FileHttpBody(String contentType, List<String> formFieldNames, List<Object> formFieldValues, List<String> fileFieldNames, List<File> files) {
        this(contentType);
        this.formFieldNames = formFieldNames;
        this.formFieldValues = formFieldValues;
        this.fileFieldNames = fileFieldNames;
        this.files = files;
    }

    @Override
    public final InputStream openStream() {
        return null;
    }
}
