/*
 * Decodes the catalog JSON straight into ListBean; the outer class has no fields and only holds
 * the parser. The three lists share one node type, and each node's children nest to any depth.
 */
package com.tallalia.webview.political.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** Ask-politics catalog: groups, regions and departments. */
public class PoliticalCatalogResponse implements Serializable {
    /**
     * Malformed JSON throws from Gson; empty input returns null.
     */
    public static ListBean arrayPoliticalCatalogListFromData(String str) { return new Gson().fromJson(str, ListBean.class); }
    public static class ListBean implements Serializable {
        /**
         * type, region and acceptDep all decode into the same RegionBean shape.
         */
        private List<RegionBean> type;
        private List<RegionBean> region;
        private List<RegionBean> acceptDep;
        public List<RegionBean> getType() { return type; }
        public void setType(List<RegionBean> type) { this.type = type; }
        public List<RegionBean> getRegion() { return region; }
        public void setRegion(List<RegionBean> region) { this.region = region; }
        public List<RegionBean> getAcceptDep() { return acceptDep; }
        public void setAcceptDep(List<RegionBean> acceptDep) { this.acceptDep = acceptDep; }
        public static class RegionBean implements Serializable {
            private int id;
            private String name;
            /**
             * Null for a node with no children key, so a walker must check before iterating.
             */
            private List<ChildrenBean> children;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public List<ChildrenBean> getChildren() { return children; }
            public void setChildren(List<ChildrenBean> children) { this.children = children; }
            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;
                /**
                 * Self-typed, so the tree recurses: {id:1,children:[{id:2,children:[{id:3}]}]}
                 * decodes as RegionBean 1, ChildrenBean 2, ChildrenBean 3, and node 3 has null
                 * children.
                 */
                private List<ChildrenBean> children;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public List<ChildrenBean> getChildren() { return children; }
                public void setChildren(List<ChildrenBean> children) { this.children = children; }
            }
        }
    }
}
