package cn.fly.verify.datatype;

/**
 * Stand-in for the one-tap sign-in SDK's result (see cn.fly.verify.FlyVerify for the token rule
 * the API server stand-in checks).
 */
public class VerifyResult {
    private final String opToken;
    private final String operator;
    private final String token;

    public VerifyResult(String opToken, String operator, String token) {
        this.opToken = opToken;
        this.operator = operator;
        this.token = token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getToken() {
        return token;
    }
}
