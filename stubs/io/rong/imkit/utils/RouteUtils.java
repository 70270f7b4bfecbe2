package io.rong.imkit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.model.Conversation;

/**
 * Stand-in for RongCloud's RouteUtils: opens the app's conversation and conversation list
 * screens through their rong://{package}/... links (the app's manifest names the activities
 * that take them), and web links in the browser.
 */
public class RouteUtils {

    private static Uri.Builder appUri(Context context) {
        return Uri.parse("rong://" + context.getPackageName()).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = appUri(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        start(context, builder.build());
    }

    public static void routeToConversationListActivity(Context context, String title) {
        start(context, appUri(context).appendPath("conversationlist").appendQueryParameter("title", title).build());
    }

    public static void routeToWebActivity(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
