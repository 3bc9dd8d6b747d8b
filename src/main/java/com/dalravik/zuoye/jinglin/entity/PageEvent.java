package com.dalravik.zuoye.jinglin.entity;

/**
 * Immutable message carrying a page index; MainActivity switches its pager to that page.
 */
public class PageEvent {

    private final int page;

    public PageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
