/*
 * Builds a placeholder avatar PNG showing the upper-cased first letter of the name in white,
 * centred on a colour picked by the key's hash. Files sit in the cache dir's avatar folder and are
 * named from the key and letter hashes. A later call for the same user and initial reuses the
 * existing file instead of redrawing it.
 */
package com.taldedex.zxx.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.taldedex.zxx.app.ZxxApplication;

import java.io.File;
import java.io.FileOutputStream;

import io.rong.imlib.model.UserInfo;

/**
 * 没有头像的用户：用名字首字在彩色底上生成头像文件，返回其 file:// 地址
 */
public class AvatarUtils {

    private static final int SIZE = 120;
    private static final int[] COLORS = {0xFF4A90E2, 0xFF50C878, 0xFFF5A623, 0xFFE94B3C, 0xFF9B59B6, 0xFF1ABC9C};

    public static String buildDefaultAvatarUri(UserInfo user) {
        String name = user.getName();
        // A null or empty name uses "?" as the letter.
        String letter = TextUtils.isEmpty(name) ? "?" : name.substring(0, 1).toUpperCase();
        // Without a user id, the letter itself is the key. All id-less users with the same initial
        // then share one file and one colour.
        String key = TextUtils.isEmpty(user.getUserId()) ? letter : user.getUserId();
        File dir = new File(ZxxApplication.getInstance().getCacheDir(), "avatar");
        // The name combines both hashes, so a user whose initial changes gets a new file rather
        // than the stale one.
        File file = new File(dir, Math.abs(key.hashCode()) + "_" + Math.abs(letter.hashCode()) + ".png");
        if (!file.exists()) {
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The colour index is the key hash modulo the six palette entries; a hash of 14
            // selects entry 2.
            canvas.drawColor(COLORS[Math.abs(key.hashCode()) % COLORS.length]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically.
            float y = SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(letter, SIZE / 2f, y, paint);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write returns null instead of a uri, so callers must cope with a
                // missing avatar.
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }
}
