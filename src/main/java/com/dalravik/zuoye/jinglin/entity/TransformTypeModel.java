/*
 * Holds a type string fixed at construction and a command string that stays null until setCmd sets
 * it and can be replaced later.
 */
package com.dalravik.zuoye.jinglin.entity;

public final class TransformTypeModel {


    /**
     * 转换的类型
     */
    private final String type;

    private String cmd;

    public TransformTypeModel(String type) {
        this.type = type;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public final String getCmd() {
        return cmd;
    }

    public final String getType() {
        return type;
    }

}
