// Stand-in for pickmedialib (not served on Maven Central): what to pick (mime type) and the request code.
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    private String mimeType = "*/*";
    private int requestCode;

    public PickerMediaParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    public PickerMediaParameter requestCode(int code) {
        requestCode = code;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getMimeType() {
        return mimeType;
    }
}
