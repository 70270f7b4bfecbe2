/*
 * Holds one page of results nested under model: the item list and the page count. There are no
 * setters, so the fields are filled only by deserialization or reflection.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class AllBean implements Serializable {
    private Model model;

    public Model getModel() {
        return model;
    }

    public static class Model implements Serializable {
        private List<AllBeanTwoDataBean> data;
        /**
         * The page count is kept as text, not as a number.
         */
        private String pageCount;

        public List<AllBeanTwoDataBean> getData() {
            return data;
        }

        public String getPageCount() {
            return pageCount;
        }
    }
}
