package com.taldedex.zxx.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载工具类（基于 Glide）
 */
public class ImageLoader {

    /**
     * 检查Activity是否已销毁或正在结束
     * @param context 上下文（Activity/Application）
     * @return true=已销毁或正在结束，false=可用
     */
    private static boolean isActivityInvalid(Context context) {
        // A context that only wraps an Activity is not an Activity instance, so it also counts as
        // usable here.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with on a destroyed Activity throws IllegalArgumentException, so this check
            // lets callers skip that crash.
            return activity.isDestroyed() || activity.isFinishing();
        }
        // 非Activity上下文视为可用
        return false;
    }

    /**
     * 加载圆形图片（默认占位/错误图）
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标控件
     */
    public static void loadCircleAvatar(Context context, String url, ImageView imageView) {
        // 请求配置
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)           // 优先级
                .dontAnimate()                     // 禁用默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 磁盘缓存策略

        // 核心配置：圆形裁剪+占位图
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.default_120_120)  // 占位图
                .error(R.drawable.default_120_120);       // 错误图

        // The load gets the circle crop, with default_120_120 shown while loading and when the
        // load fails.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())  // 淡入动画
                .into(imageView);
    }

    /**
     * 加载用户头像（圆形裁剪+用户默认头像作占位/错误图）
     * @param context 上下文
     * @param url 头像地址
     * @param imageView 目标控件
     */
    public static void loadUserAvatar(Context context, String url, ImageView imageView) {
        // Returns without touching the view, so the ImageView keeps whatever it was showing.
        if (isActivityInvalid(context)) {
            return;
        }

        // 请求配置
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)           // 优先级
                .dontAnimate()                     // 禁用默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 磁盘缓存策略

        // 核心配置：圆形裁剪+占位图
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.user_pic)  // 占位图
                .error(R.drawable.user_pic);       // 错误图

        // Same chain as loadCircleAvatar except that user_pic is the placeholder and error
        // drawable.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())  // 淡入动画
                .into(imageView);
    }

    /**
     * 通用图片加载
     * 支持URL/本地路径/Content URI
     * @param context 上下文（Activity/Application）
     * @param url 资源地址（URL/本地路径/Content URI）
     * @param imageView 目标控件
     */
    public static void loadImage(final Context context, final String url, final ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        // default_140_140 is shown until the image arrives and again if the load fails.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate() // 关闭Glide默认动画，用自定义淡入
                .placeholder(R.drawable.default_140_140)
                .error(R.drawable.default_140_140);

        // 300ms淡入过渡
        final DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);

        // TextUtils.isEmpty guards startsWith against a null url. A null or empty url skips
        // straight to the plain load below.
        if (!TextUtils.isEmpty(url) && url.startsWith("content://")) {
            try {
                // 以Uri方式加载Content URI
                Glide.with(context)
                        .load(Uri.parse(url))
                        .apply(options)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .transition(transitionOptions)
                        .into(imageView);
                // Returning here stops the fallback below from starting a second request into the
                // same view.
                return;
            } catch (Exception e) {
                // Only exceptions thrown while the request is being built or started land here.
                // Decode and fetch failures happen later, inside Glide, and show the error
                // drawable instead.
                LogUtil.logErrorWithThrowable("GlideLoader", "Error loading content URI", e);
                // 异常时兜底用普通URL加载
            }
        }

        // 兜底：加载普通URL（网络/本地绝对路径）
        Glide.with(context)
                .load(url)
                .apply(options)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transition(transitionOptions)
                .into(imageView);
    }

    /**
     * 加载图片（自定义占位/错误图）
     * @param context 上下文
     * @param url 资源地址（URL/本地路径/Content URI）
     * @param imageView 目标控件
     * @param defaultImageId 自定义默认图资源ID（占位+错误）
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int defaultImageId) {
        // defaultImageId serves as both placeholder and error drawable. No decode format is set,
        // so Glide uses its default rather than ARGB_8888.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(defaultImageId)
                .error(defaultImageId);

        // Same content-URI branch as loadImage: a failure here falls through to loading the raw
        // string.
        if (!TextUtils.isEmpty(url) && url.startsWith("content://")) {
            try {
                Glide.with(context)
                        .load(Uri.parse(url))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView);
                return;
            } catch (Exception e) {
                LogUtil.logErrorWithThrowable("GlideLoader", "Error loading content URI", e);
            }
        }

        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * 加载图片（带监听回调）
     * @param context 上下文
     * @param url 资源地址
     * @param imageView 目标控件
     * @param listener 加载监听回调
     */
    public static void loadImageWithListener(Context context, String url, ImageView imageView, RequestListener listener) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.default_140_140)
                .error(R.drawable.default_140_140);

        // SIZE_ORIGINAL decodes at the source's full size rather than the view's, and fitCenter
        // then scales that image to fit inside the view. The listener is told whether the load
        // succeeded or failed.
        Glide.with(context)
                .load(url)
                .apply(options)
                .override(Target.SIZE_ORIGINAL) // 原始尺寸
                .fitCenter()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .addListener(listener) // 核心：添加加载监听
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载带圆角的图片
     * @param context 上下文
     * @param url 资源地址
     * @param imageView 目标控件
     * @param cornerRadius 圆角半径（px）
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int cornerRadius) {
        // 多个变换用.transforms()拼接
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius)
                );

        // The transforms run in the order given: CenterCrop first, then RoundedCorners, so the
        // corners are rounded on the cropped image. The other order would crop the rounded corners
        // away. No placeholder is set here.
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载带圆角和占位图的图片
     * @param context 上下文
     * @param url 资源地址
     * @param imageView 目标控件
     * @param cornerRadius 圆角半径（px）
     * @param defaultImageId 自定义默认图资源ID
     */
    public static void loadRoundedImageWithPlaceholder(Context context, String url, ImageView imageView, int cornerRadius, int defaultImageId) {
        // Same transforms as loadRoundedImage, with defaultImageId shown while loading and on
        // failure.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius)
                )
                .placeholder(defaultImageId)
                .error(defaultImageId);

        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载带圆角的用户头像
     * @param context 上下文
     * @param url 头像地址
     * @param imageView 目标控件
     * @param cornerRadius 圆角半径（px）
     */
    public static void loadRoundedUserAvatar(Context context, String url, ImageView imageView, int cornerRadius) {
        // Same as loadRoundedImageWithPlaceholder, with the fixed user_pic drawable.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius)
                )
                .placeholder(R.drawable.user_pic)
                .error(R.drawable.user_pic);

        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
