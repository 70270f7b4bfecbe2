/*
 * Read-only member entry: a char firstChar plus creator id, head picture, role title, user id,
 * user name and user type strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private char firstChar;
    private String groupCreaterId;
    private String headPic;
    private String roleTitle;
    private String userId;
    private String userName;
    private String userType;

    public char getFirstChar() {
        return firstChar;
    }

    public String getGroupCreaterId() {
        return groupCreaterId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }
}
