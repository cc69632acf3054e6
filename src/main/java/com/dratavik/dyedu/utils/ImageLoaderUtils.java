/*
 * Loads images into ImageView widgets through Glide from server paths, full URLs, local files,
 * resource ids or a fixed table of positions. Server paths are joined to the shared imageHeader
 * prefix first. Some variants add a size override and a logging listener, and others fade the
 * image in from partial transparency. Each call starts an asynchronous request, so the view is
 * filled later, not when the method returns.
 */
package com.dratavik.dyedu.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;
import com.dratavik.dyedu.R;

import java.io.File;

/**
 * 图片加载工具类
 */

public class ImageLoaderUtils {
        /**
         * The host prefix read at call time by setImage, setHeadImage and setCourseImage(String);
         * it is public and not final, so a change affects later loads.
         */
        public static String imageHeader = "http://images.example";

    public static  void setImage(String file,ImageView imageView) {
        // A null path becomes empty, so the request goes to the bare host and not to a string
        // ending in null.
        if (file==null){
            file="";
        }
        file = imageHeader+file;
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    /**
     * size holds width and then height in pixels; both are cast to int for override, so fractions
     * are dropped, and the array needs at least two entries.
     */
    public static  void setImage(String file, final ImageView imageView, float[] size) {
        if (file==null){
            file="";
        }
        file = imageHeader+file;
        LogUtil.i(file);
        // SOURCE caches the original downloaded data on disk, so other override sizes of the same
        // URL can be decoded without fetching it again.
        Glide.with(imageView.getContext()).load(file)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        LogUtil.i("加载图片onException");
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        LogUtil.i("加载图片onResourceReady"+isFromMemoryCache+"  "+isFirstResource);
                        // Returning false lets Glide put the drawable on the view itself; the
                        // listener only logs.
                        return false;
                    }
                })
                .override((int) size[0] ,(int) size[1])
                .placeholder(R.mipmap.a3)
                .into(imageView);
    }
    /**
     * Loads a local file without the prefix, using the given context and not the view's.
     */
    public static  void setImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * The url is used as given, with no prefix, so it must already be a complete address.
     */
    public static  void setUrlImage(String url,ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * After loading, the image fades in from 0.3 to full opacity over 800 ms. The path is appended
     * to the image host.
     */
    public static void setHeadImage(String url, ImageView imageView) {
        // Unlike setImage, a null url is not replaced here, so the concatenation gives the host
        // followed by the text null.
        url = imageHeader + url;
        Glide.with(imageView.getContext()).load(url)
                .asBitmap()
                .animate(new ViewPropertyAnimation.Animator() {
                    @Override
                    public void animate(View view) {
                        // Alpha is set first so the view is already at 0.3 when the bitmap
                        // appears, before the animator draws its first frame.
                        view.setAlpha(0.3f);
                        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
                        mObjectAnimator.setDuration(800);
                        mObjectAnimator.start();
                    }
                })
                .into(imageView);
    }

    public static void setCourseImage(String url, ImageView imageView) {
        url = imageHeader + url;
        Glide.with(imageView.getContext()).load(url)
                .asBitmap()
                .animate(new ViewPropertyAnimation.Animator() {
                    @Override
                    public void animate(View view) {
                        view.setAlpha(0.3f);
                        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
                        mObjectAnimator.setDuration(800);
                        mObjectAnimator.start();
                    }
                })
                .into(imageView);
    }
    /**
     * Loads a drawable resource id without the host prefix; ic_launcher shows while loading and on
     * error, and then the same 0.3-to-1 fade runs.
     */
    public static void setCourseImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId)
                .asBitmap()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .animate(new ViewPropertyAnimation.Animator() {
                    @Override
                    public void animate(View view) {
                        view.setAlpha(0.3f);
                        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
                        mObjectAnimator.setDuration(800);
                        mObjectAnimator.start();
                    }
                })
                .into(imageView);
    }

    /**
     * Picks one of eight fixed full URLs by position: 0 to 4 and 6 to 8 each have their own, while
     * 5, negatives and anything above 8 fall to the default.
     */
    public static void setImage(ImageView imageView,int pos){
        String url;
        switch (pos) {
            case 0:
                url="https://img.mukewang.com/szimg/5a405cbc000124ca05400300-360-202.jpg";
                break;
            case 1:
                url="https://img.mukewang.com/szimg/59eeb21c00012eb205400300-360-202.jpg";
                break;
            case 2:
                url="https://img.mukewang.com/szimg/583e42fb0001e04f05400300-360-202.jpg";
                break;
            case 3:
                url="https://img.mukewang.com/szimg/5a308c9400011c1305400300-360-202.jpg";
                break;
            case 4:
                url="https://img.mukewang.com/szimg/5a17ef670001292c05400300-360-202.jpg";
                break;
            case 6:
                url="https://img.mukewang.com/szimg/5a123d7e00011fa705400300-360-202.jpg";
                break;
            case 7:
                url="https://img.mukewang.com/szimg/59fc347400016ad405400300-360-202.jpg";
                break;
            case 8:
                url="https://img.mukewang.com/szimg/59f684ee0001dbfa05400300-360-202.jpg";
                break;
            default:
                url="https://img.mukewang.com/szimg/59dada7100016d9405400300-360-202.jpg";
                break;
        }
        // No fade or placeholder is set here, and the URL is loaded as a bitmap without the
        // prefix.
        Glide.with(imageView.getContext()).load(url).asBitmap().into(imageView);

    }

}
