/*
 * Read-only details of one group: creator, creation time, name, content, member count and member
 * list. The count is text and stored apart from users, so nothing here keeps the two in agreement.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class CircleDetailBean implements Serializable {
    private String createHeadPic;
    private String createId;
    private String createName;
    private String createTime;
    private String groupContent;
    private String groupName;
    private String groupPNum;
    private List<CircleDetailUserBean> users;

    public String getCreateHeadPic() {
        return createHeadPic;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPNum() {
        return groupPNum;
    }

    public List<CircleDetailUserBean> getUsers() {
        return users;
    }
}
