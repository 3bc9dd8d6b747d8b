/*
 * Builds a new list of output formats on every call, one TransformTypeModel per extension in fixed
 * order with mp3 first, so callers may change it freely.
 */
package com.dalravik.zuoye.jinglin.data;

import com.dalravik.zuoye.jinglin.entity.TransformTypeModel;

import java.util.ArrayList;
import java.util.List;

public class TransformTypeSource {

    public static List<TransformTypeModel> getTransformTypes() {
        List<TransformTypeModel> list = new ArrayList<>();
        for (String type : new String[]{"mp3", "wav", "aac", "flac", "m4a", "ogg"}) {
            list.add(new TransformTypeModel(type));
        }
        return list;
    }
}
