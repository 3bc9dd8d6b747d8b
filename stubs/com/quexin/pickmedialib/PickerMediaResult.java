// Stand-in for pickmedialib (not served on Maven Central): the picker's result.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {

    private final boolean picked;
    private final ArrayList<MediaModel> resultData;
    private final int requestCode;

    public PickerMediaResult(boolean picked, ArrayList<MediaModel> resultData, int requestCode) {
        this.picked = picked;
        this.resultData = resultData;
        this.requestCode = requestCode;
    }

    public boolean isPicked() {
        return picked;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
