/*
 * One member: picture, id, name and the group master flag. id, name and the flag have setters, so
 * a member can be built or changed in code; headPic can only be filled from outside.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class CircleDetailUserBean implements Serializable {
    private String headPic;
    private String id;
    private String userName;
    private boolean groupMasterFlag;

    public String getHeadPic() {
        return headPic;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGroupMasterFlag() {
        return groupMasterFlag;
    }

    public void setGroupMasterFlag(boolean groupMasterFlag) {
        this.groupMasterFlag = groupMasterFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
