/*
 * Pairs a file name with a body so postMultipart sends that map value as a file part. Equality and
 * hash use both fields: hashCode is the fileName hash times 31 plus the body hash, and both fields
 * must be non-null for equals and hashCode.
 */
package app.anylist.api;

import okhttp3.RequestBody;

public final class MultipartFilePart {
    public final String fileName;
    public final RequestBody requestBody;

    public MultipartFilePart(String str, RequestBody requestBody) {
        this.fileName = str;
        this.requestBody = requestBody;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultipartFilePart)) {
            return false;
        }
        MultipartFilePart multipartFilePart = (MultipartFilePart) obj;
        return this.fileName.equals(multipartFilePart.fileName) && this.requestBody.equals(multipartFilePart.requestBody);
    }

    public final int hashCode() {
        return this.requestBody.hashCode() + (this.fileName.hashCode() * 31);
    }

    public final String toString() {
        return "MultipartFormDataFilePart(fileName=" + this.fileName + ", requestBody=" + this.requestBody + ")";
    }
}
