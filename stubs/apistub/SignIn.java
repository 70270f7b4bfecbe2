package apistub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in side of the app's two API hosts: SMS codes, accounts, passwords,
 * tokens, third-party identities, the records accounts bound to a user and their temp tokens.
 *
 * - An SMS code (6 digits) is issued per phone, printed on the console (the stand-in's "phone"),
 *   valid 5 minutes and used once. {@link ApiStub#smsCode} reads the last one sent.
 * - /user/login (phone + code) signs in, registering a phone it doesn't know; /user/reset/pwd
 *   (phone + code) stores the password that /user/by/loginName (loginName or phone + loginPwd)
 *   checks, and /login/user/update/pwdByOldPwd (oldPwd + pwd) changes for the signed-in user.
 *   Each sign-in issues a new token (the user's earlier one stops working); it comes back as
 *   "token" beside the user in "model".
 * - A token is read from the request's Zxx-Authorization header ("userId|deviceId|token|time",
 *   plain or Base64); api paths under /login/ need a valid one, else result -1.
 * - One-tap sign-in (/user/phoneQuickLogin), by the cn.fly.verify stand-in's token rule: opToken
 *   "op:" + phone and token "fv:" + the same phone sign that phone in (registering it if new).
 * - Records accounts (patients) live in the records host's "member" table (seed file), each with an
 *   idNo and a "_password"; /login/cdms/binding/cdms/account binds one to the user, and
 *   /login/cdms/get/cdms/account/token issues the temp token the records host then needs in the
 *   Authorization header ("memberId|token|3|time", plain or Base64), else status -1. A new temp
 *   token for the same account replaces the old one. The records host's /password/update
 *   (memberId, oldPassword, newPassword) changes an account's password.
 */
final class SignIn {

    private static final long CODE_MILLIS = 5 * 60 * 1000;

    private final RecordStore api;
    private final RecordStore records;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> identities = new HashMap<>();
    private final Map<String, String> tempTokens = new HashMap<>();

    SignIn(RecordStore api, RecordStore records) {
        this.api = api;
        this.records = records;
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized String memberOf(String tempToken) {
        return tempToken == null ? null : tempTokens.get(tempToken);
    }

    /** Answers the api host's sign-in paths; null for every other path. */
    synchronized RecordStore.Reply answerApi(String path, JsonObject body, String userId) {
        switch (path) {
            case "/user/get/send/code":
            case "/sms/getCodeByAccount":
                return sendCode(field(body, "phoneNum", "phone", "account"));
            case "/user/login":
                return smsLogin(field(body, "phoneNum", "phone"), field(body, "code"), body);
            case "/user/phoneQuickLogin":
                return quickLogin(field(body, "opToken"), field(body, "token"));
            case "/user/by/loginName":
                return passwordLogin(field(body, "loginName"), field(body, "loginPwd"));
            case "/user/check/loginName": {
                JsonObject user = userByName(field(body, "loginNameOrPhone", "loginName"));
                return user == null ? RecordStore.Reply.error("账号不存在") : RecordStore.Reply.ok(RecordStore.visible(user));
            }
            case "/user/reset/pwd":
                return resetPassword(field(body, "phone", "phoneNum"), field(body, "code"), field(body, "pwd"));
            case "/login/user/update/pwdByOldPwd":
                return changePassword(userId, field(body, "oldPwd"), field(body, "pwd"));
            case "/user/third/party/login/first":
                return thirdPartyFirst(field(body, "identityType") + ":" + field(body, "identity"));
            case "/user/third/party/login":
                return thirdPartyBind(body);
            case "/login/user/update/info":
            case "/login/user/info/save":
                body.addProperty("id", userId);
                return api.answer(path, body, userId);
            case "/login/user/login/check":
                return RecordStore.Reply.ok(RecordStore.visible(userById(userId)));
            case "/login/user/logout":
                tokens.values().removeIf(userId::equals);
                return RecordStore.Reply.ok(null);
            case "/login/user/delete/self":
                tokens.values().removeIf(userId::equals);
                identities.values().removeIf(userId::equals);
                api.table("user").remove(userById(userId));
                return RecordStore.Reply.ok(null);
            case "/login/cdms/binding/cdms/account":
                return bindAccount(userId, body);
            case "/login/cdms/find/list/by/user/id": {
                JsonObject model = new JsonObject();
                model.add("list", RecordStore.visibleAll(api.matching(api.table("cdms"), new JsonObject(), userId)));
                return RecordStore.Reply.ok(model);
            }
            case "/login/cdms/get/cdms/account/token":
                return tempToken(userId, field(body, "refUserId"));
            default:
                return null;
        }
    }

    /** Answers the records host's sign-in paths; null for every other path. */
    synchronized RecordStore.Reply answerRecords(String path, JsonObject body, String tempToken) {
        switch (path) {
            case "/phoneNumIsExistAndSendCode":
                return sendCode(field(body, "phoneNum", "phone"));
            case "/user/logout":
                tempTokens.remove(tempToken);
                return RecordStore.Reply.ok(null);
            case "/password/update":
                return memberPassword(field(body, "memberId"), field(body, "oldPassword"), field(body, "newPassword"));
            default:
                return null;
        }
    }

    private RecordStore.Reply sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return RecordStore.Reply.error("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("[apistub] SMS code for " + phone + ": " + code);
        return RecordStore.Reply.ok(null);
    }

    private boolean useCode(String phone, String code) {
        Long sent = codeTimes.get(phone);
        if (code.isEmpty() || !code.equals(codes.get(phone)) || System.currentTimeMillis() - sent > CODE_MILLIS) {
            return false;
        }
        codes.remove(phone);
        codeTimes.remove(phone);
        return true;
    }

    private RecordStore.Reply smsLogin(String phone, String code, JsonObject body) {
        if (!useCode(phone, code)) return RecordStore.Reply.error("验证码错误或已过期");
        JsonObject user = userByName(phone);
        if (user == null) user = register(phone, field(body, "type"), "", "");
        return signedIn(user);
    }

    private RecordStore.Reply quickLogin(String opToken, String token) {
        String phone = opToken.replaceFirst("^op:", "");
        if (!opToken.startsWith("op:") || !token.equals("fv:" + phone) || !phone.matches("1\\d{10}")) {
            return RecordStore.Reply.error("一键登录校验失败");
        }
        JsonObject user = userByName(phone);
        return signedIn(user != null ? user : register(phone, "", "", ""));
    }

    private RecordStore.Reply passwordLogin(String name, String password) {
        JsonObject user = userByName(name);
        if (user == null) return RecordStore.Reply.error("账号不存在");
        String stored = passwords.get(RecordStore.text(user.get("id")));
        if (stored == null || !stored.equals(password)) return RecordStore.Reply.error("账号或密码错误");
        return signedIn(user);
    }

    private RecordStore.Reply resetPassword(String phone, String code, String password) {
        JsonObject user = userByName(phone);
        if (user == null) return RecordStore.Reply.error("账号不存在");
        if (!useCode(phone, code)) return RecordStore.Reply.error("验证码错误或已过期");
        if (password.isEmpty()) return RecordStore.Reply.error("密码不能为空");
        passwords.put(RecordStore.text(user.get("id")), password);
        return RecordStore.Reply.ok(RecordStore.visible(user));
    }

    private RecordStore.Reply changePassword(String userId, String oldPassword, String password) {
        if (!oldPassword.equals(passwords.get(userId))) return RecordStore.Reply.error("原密码错误");
        if (password.isEmpty()) return RecordStore.Reply.error("密码不能为空");
        passwords.put(userId, password);
        return RecordStore.Reply.ok(null);
    }

    private RecordStore.Reply memberPassword(String memberId, String oldPassword, String password) {
        for (JsonObject member : records.table("member")) {
            if (!memberId.equals(RecordStore.text(member.get("id")))) continue;
            if (!oldPassword.equals(RecordStore.text(member.get("_password")))) return RecordStore.Reply.error("原密码错误");
            if (password.isEmpty()) return RecordStore.Reply.error("密码不能为空");
            member.addProperty("_password", password);
            return RecordStore.Reply.ok(null);
        }
        return RecordStore.Reply.error("账号不存在");
    }

    private RecordStore.Reply thirdPartyFirst(String identity) {
        JsonObject model = new JsonObject();
        JsonObject user = userById(identities.get(identity));
        model.addProperty("flag", user == null ? "0" : "1");
        if (user == null) return RecordStore.Reply.ok(model);
        model.add("userInfo", RecordStore.visible(user));
        RecordStore.Reply reply = RecordStore.Reply.ok(model);
        reply.token = newToken(RecordStore.text(user.get("id")));
        return reply;
    }

    private RecordStore.Reply thirdPartyBind(JsonObject body) {
        String phone = field(body, "phoneNum", "phone");
        if (!useCode(phone, field(body, "code"))) return RecordStore.Reply.error("验证码错误或已过期");
        JsonObject user = userByName(phone);
        if (user == null) {
            user = register(phone, field(body, "type"), field(body, "nickName"), field(body, "headPic"));
        }
        identities.put(field(body, "identityType") + ":" + field(body, "identity"), RecordStore.text(user.get("id")));
        return signedIn(user);
    }

    private RecordStore.Reply bindAccount(String userId, JsonObject body) {
        JsonObject member = null;
        for (JsonObject each : records.table("member")) {
            if (field(body, "idNo").equals(RecordStore.text(each.get("idNo")))) member = each;
        }
        if (member == null) return RecordStore.Reply.error("账号不存在");
        if (!field(body, "password").equals(RecordStore.text(member.get("_password")))) {
            return RecordStore.Reply.error("账号或密码错误");
        }
        String memberId = RecordStore.text(member.get("id"));
        List<JsonObject> bound = api.table("cdms");
        for (JsonObject each : bound) {
            if (userId.equals(RecordStore.text(each.get(RecordStore.OWNER)))
                    && memberId.equals(RecordStore.text(each.get("refUserId")))) {
                return RecordStore.Reply.error("该账号已绑定");
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("refUserId", memberId);
        account.addProperty("refUserName", RecordStore.text(member.get("name")));
        account.addProperty("refUserIdNo", field(body, "idNo"));
        account.addProperty("refHeadPic", RecordStore.text(member.get("headPic")));
        account.addProperty("refUserTag", field(body, "refUserTag"));
        return RecordStore.Reply.ok(api.save(bound, account, userId));
    }

    private RecordStore.Reply tempToken(String userId, String memberId) {
        JsonObject account = null;
        for (JsonObject each : api.table("cdms")) {
            if (userId.equals(RecordStore.text(each.get(RecordStore.OWNER)))
                    && memberId.equals(RecordStore.text(each.get("refUserId")))) {
                account = each;
            }
        }
        JsonObject member = null;
        for (JsonObject each : records.table("member")) {
            if (memberId.equals(RecordStore.text(each.get("id")))) member = each;
        }
        if (account == null || member == null) return RecordStore.Reply.error("该账号未绑定");
        tempTokens.values().removeIf(memberId::equals);
        String token = randomToken();
        tempTokens.put(token, memberId);
        JsonObject model = RecordStore.visible(member);
        model.addProperty("token", token);
        model.addProperty("refUserId", memberId);
        return RecordStore.Reply.ok(model);
    }

    private JsonObject register(String phone, String type, String nickName, String headPic) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("loginName", phone);
        user.addProperty("userName", phone);
        user.addProperty("nickName", nickName.isEmpty() ? "用户" + phone.substring(7) : nickName);
        user.addProperty("headPic", headPic);
        user.addProperty("type", type);
        user.addProperty("idcard", "");
        List<JsonObject> users = api.table("user");
        api.save(users, user, null);
        JsonObject stored = users.get(users.size() - 1);
        stored.addProperty(RecordStore.OWNER, RecordStore.text(stored.get("id")));
        return stored;
    }

    private RecordStore.Reply signedIn(JsonObject user) {
        RecordStore.Reply reply = RecordStore.Reply.ok(RecordStore.visible(user));
        reply.token = newToken(RecordStore.text(user.get("id")));
        return reply;
    }

    private String newToken(String userId) {
        tokens.values().removeIf(userId::equals);
        String token = randomToken();
        tokens.put(token, userId);
        return token;
    }

    private String randomToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    private JsonObject userByName(String name) {
        if (name.isEmpty()) return null;
        for (JsonObject user : api.table("user")) {
            if (name.equals(RecordStore.text(user.get("phone"))) || name.equals(RecordStore.text(user.get("loginName")))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userById(String id) {
        for (Iterator<JsonObject> it = api.table("user").iterator(); id != null && it.hasNext(); ) {
            JsonObject user = it.next();
            if (id.equals(RecordStore.text(user.get("id")))) return user;
        }
        return null;
    }

    private static String field(JsonObject body, String... keys) {
        for (String key : keys) {
            if (body.has(key) && !body.get(key).isJsonNull()) return RecordStore.text(body.get(key)).trim();
        }
        return "";
    }
}
