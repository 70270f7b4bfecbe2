package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * The one-tap sign-in page's adapter that QuickLoginActivity registers with FlyVerify: it keeps
 * whether the page's agreement box is ticked and what the page shows (the number, an error). Its
 * static helpers build the agreement line (user agreement, privacy policy and, once the operator
 * is known, the operator's terms) and name the operator's terms. The stand-in SDK opens no page,
 * so the box stays unticked.
 */
public class QuickLoginAdapter {

    private boolean autoChecked;
    private String shownText;

    public boolean isAutoChecked() {
        return autoChecked;
    }

    public void showPhoneNumber(String text) {
        shownText = text;
    }

    /**
     * handleError: whether the page shows the error itself (true) or leaves it to the screen.
     */
    public void showErrorMessage(String message, boolean handleError) {
        // With handleError false the text shown before is kept unchanged.
        if (handleError) {
            shownText = message;
        }
    }

    /**
     * The operator's terms as {title, page}; both empty for an unknown or missing operator. No page
     * address is known for the terms, so the page is empty and the title shows as plain text.
     */
    public static String[] getOperatorTerms(String operator) {
        if (operator == null) {
            return new String[]{"", ""};
        }
        // Matching is by substring, checked in the order mobile, unicom, telecom. Either the code
        // or the Chinese name anywhere in operator matches, and the first match wins.
        if (operator.contains("CMCC") || operator.contains("移动")) {
            return new String[]{"《中国移动认证服务条款》", ""};
        }
        if (operator.contains("CUCC") || operator.contains("联通")) {
            return new String[]{"《中国联通认证服务协议》", ""};
        }
        if (operator.contains("CTCC") || operator.contains("电信")) {
            return new String[]{"《中国电信天翼账号服务条款》", ""};
        }
        return new String[]{"", ""};
    }

    public static CharSequence buildAgreementText(final Context context, String operator) {
        // ClickableSpan reacts to taps only in a TextView whose movement method handles links,
        // such as LinkMovementMethod.
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        text.append(link(context, "《用户协议》", new Intent(context, ProtocolActivity.class)));
        text.append("和");
        text.append(link(context, "《隐私政策》", new Intent(context, PrivacyPolicyActivity.class)));
        String[] terms = getOperatorTerms(operator);
        // The operator's title is appended as plain text without a link, so tapping it opens
        // nothing.
        if (!TextUtils.isEmpty(terms[0])) {
            text.append("以及").append(terms[0]);
        }
        return text;
    }

    /**
     * The click span and the color span both cover the whole label. EXCLUSIVE_EXCLUSIVE stops text
     * appended right after the label, such as "和", from joining either span.
     */
    private static SpannableString link(final Context context, String label, final Intent target) {
        SpannableString span = new SpannableString(label);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(target);
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4DA1FF")), 0, label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
