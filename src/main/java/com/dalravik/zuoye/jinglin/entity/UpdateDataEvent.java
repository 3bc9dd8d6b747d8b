package com.dalravik.zuoye.jinglin.entity;

/**
 * Empty event type; its class alone is the message.
 */
public class UpdateDataEvent {
}
