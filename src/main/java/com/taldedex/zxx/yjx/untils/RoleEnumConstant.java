/*
 * A fixed table of care roles, each pairing a Chinese display name, an English value and a numeric
 * role code under the category "Role". Three static lookups scan the table in declaration order to
 * translate between these fields. Each lookup returns the first match, and returns null when
 * nothing matches, including for null input.
 */
package com.taldedex.zxx.yjx.untils;

public enum RoleEnumConstant {

    /**
     * Arguments are name, value, roleCode, type. Declaration order (Type7 before Type2) sets
     * ordinal(), not the numeric suffix.
     */
    Type0("责任护士", "nurse", "10010560010000007", "Role"),
    Type1("全科医生", "doctor", "10010560010000002", "Role"),
    Type7("专科医生", "specialist", "10010560010000001", "Role"),
    Type2("营养师", "dietitian", "10010560010000005", "Role"),
    Type3("理疗师", "therapist", "10010560010000008", "Role"),
    Type4("心理咨询师", "psychologist", "10010560010000006", "Role"),
    Type5("中医", "tcm", "10010560010000004", "Role"),
    Type6("药剂师", "chemist", "10010560010000009", "Role");

    private String type;
    private String name;
    private String value;
    private String roleCode;

    RoleEnumConstant(String name, String value, String roleCode, String type) {
        this.name  = name;
        this.value = value;
        this.type  = type;
        this.roleCode = roleCode;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    /**
     * @Description: 由角色值获得角色名
     */
    public static String getRoleNameByValue(String value){
        for(RoleEnumConstant constant : RoleEnumConstant.values()){
            // Every constant has type "Role", so this filter passes each of them.
            if(constant.type.equals("Role")){
                if(constant.value.equals(value)){
                    return constant.name;
                }
            }
        }

        // 输入的值错误
        return null;
    }

    /**
     * @Description: 由角色名获得角色值
     */
    public static String getRoleValueByName(String name){
        for(RoleEnumConstant constant : RoleEnumConstant.values()){
            if(constant.type.equals("Role")){
                if(constant.name.equals(name)){
                    return constant.value;
                }
            }
        }

        // 输入的值错误
        return null;
    }

    /**
     * @Description: 由角色编码获得角色值
     */
    public static String getRoleValueByRoleCode(String roleCode){
        // Example: "10010560010000002" matches Type1 and returns "doctor". roleCode has no getter,
        // so this lookup is its only use.
        for(RoleEnumConstant constant : RoleEnumConstant.values()){
            if(constant.type.equals("Role")){
                if(constant.roleCode.equals(roleCode)){
                    return constant.value;
                }
            }
        }

        // 输入的值错误
        return null;
    }
}
