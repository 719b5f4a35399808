/*
 * Glide bitmap transformation that center-crops the source to the output's aspect ratio and draws
 * the crop into a new bitmap with four separately rounded corners. The corner radii are set
 * through the public fields, given in output pixels and scaled to the crop's height before
 * drawing. The result bitmap comes from bitmapPool when the pool has one of the crop size, so
 * bitmapPool must be assigned before transform runs. The returned bitmap has the crop's size, not
 * outWidth by outHeight.
 */
package ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class RoundedBitmapTransform implements Transformation<Bitmap> {

    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> toTransform, int outWidth, int outHeight) {
        Bitmap sourceImage = toTransform.get();
        int sourceWidth;
        int sourceHeight;
        // finding maximum possible width and height
        if (outWidth > outHeight) {
            float widthKoeff = (float) outHeight / outWidth;
            sourceWidth = sourceImage.getWidth();
            sourceHeight = (int) (sourceImage.getWidth() * widthKoeff);
            if (sourceHeight > sourceImage.getHeight()) {
                sourceHeight = sourceImage.getHeight();
                sourceWidth = (int) (sourceImage.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            // A taller output mirrors this: output 100x200 on a 300x300 source crops 150x300.
            float heightKoeff = (float) outWidth / outHeight;
            sourceHeight = sourceImage.getHeight();
            sourceWidth = (int) (sourceImage.getHeight() * heightKoeff);
            if (sourceWidth > sourceImage.getWidth()) {
                sourceWidth = sourceImage.getWidth();
                sourceHeight = (int) (sourceImage.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // A square output takes the shorter source side for both sides.
            sourceWidth = sourceHeight = Math.min(sourceImage.getWidth(), sourceImage.getHeight());
        }
        // corner radii must be scaled according to new sizes
        float originalSize = outHeight;
        float newSize = sourceHeight;
        float rx = this.topLeftRadius;
        // k converts output pixels to crop pixels: an output height of 100 and a crop height of
        // 200 give k = 2, so a radius of 8 becomes 16. The crop shares the output's aspect ratio
        // up to integer truncation, so nearly the same factor suits widths.
        float k = newSize / originalSize;
        float topLeftRadius = rx * k;
        float bottomLeftRadius = this.bottomLeftRadius * k;
        float topRightRadius = this.topRightRadius * k;
        float bottomRightRadius = this.bottomRightRadius * k;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = this.bitmapPool;
        Bitmap result = bitmapPool.get(sourceWidth, sourceHeight, config);
        if (result == null) {
            // if bitmap of given size is not present in pool
            result = Bitmap.createBitmap(sourceWidth, sourceHeight, config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // making shader from source bitmap
        BitmapShader shader = new BitmapShader(sourceImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // we need to translate the shader matrix so the cropped area is taken from the center
        float dx = (sourceImage.getWidth() - sourceWidth) / 2;
        float dy = (sourceImage.getHeight() - sourceHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect reads x,y radius pairs clockwise from the top-left corner: top-left,
        // top-right, bottom-right, bottom-left.
        float[] radii = {
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        };
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return BitmapResource.obtain(result, bitmapPool);
    }
}
