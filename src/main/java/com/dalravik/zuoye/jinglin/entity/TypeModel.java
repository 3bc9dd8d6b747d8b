/*
 * Pairs a normal and a selected image resource id for one option; getType builds the fixed set of
 * options.
 */
package com.dalravik.zuoye.jinglin.entity;

import java.util.ArrayList;
import java.util.List;

import lockey.com.yinhide.R;

public class TypeModel {

    /**
     * Both ids are public and mutable, so any holder of a TypeModel can swap its images.
     */
    public int imgNor;
    public int imgSel;

    /**
     * @param imgNor 默认的图片
     * @param imgSel 选中的图片
     */
    public TypeModel(int imgNor, int imgSel) {
        this.imgNor = imgNor;
        this.imgSel = imgSel;
    }

    /**
     * Builds a new list on each call with six pairs in order type02 to type07, so index 0 is the
     * type02 pair and a caller may change its copy without affecting others.
     */
    public static List<TypeModel> getType() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(R.mipmap.speed_type02_nor,
                R.mipmap.speed_type02_sel));
        list.add(new TypeModel(R.mipmap.speed_type03_nor,
                R.mipmap.speed_type03_sel));
        list.add(new TypeModel(R.mipmap.speed_type04_nor,
                R.mipmap.speed_type04_sel));
        list.add(new TypeModel(R.mipmap.speed_type05_nor,
                R.mipmap.speed_type05_sel));
        list.add(new TypeModel(R.mipmap.speed_type06_nor,
                R.mipmap.speed_type06_sel));
        list.add(new TypeModel(R.mipmap.speed_type07_nor,
                R.mipmap.speed_type07_sel));
        return list;
    }
}
