/*
 * Draws sprites that fall across a background image: each frame may spawn one entity, moves every
 * live entity, draws it and drops any that left the view. The per-frame work runs from onDraw only
 * while the inherited effectEnabled flag is set, and invalidate at the end of each frame asks for
 * the next one, so the animation runs for as long as the flag stays set. setup must be called
 * before the first enabled draw, because the frame code reads bitmaps, maxSpeed and paint.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dortalor.iplaymusic.musicplayer.animator.EffectImageView;
import com.dortalor.iplaymusic.musicplayer.entity.EffectEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class FallingEffectView extends EffectImageView {

    private int windStrength = 0;
    private Set<EffectEntity> entities = new HashSet<>();
    /**
     * Entities to drop are collected here during the loop and removed after it, because removing
     * from the HashSet while iterating over it would throw ConcurrentModificationException.
     */
    private Set<EffectEntity> expired = new HashSet<>();

    private ArrayList<Bitmap> bitmaps;
    private int maxSpeed;
    private int maxCount;
    private Paint paint;
    private boolean flipped;
    private int alpha;

    private Random random = new Random();

    public FallingEffectView(Context context) {
        super(context);
    }

    public void setup(Bitmap background, ArrayList<Bitmap> bitmaps, int maxSpeed, int maxCount, int windStrength, boolean flipped, int alpha) {
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);
        setBackgroundDrawable(BitmapUtils.bitmapToDrawable(context, background));
        this.bitmaps = bitmaps;
        this.maxSpeed = maxSpeed;
        this.maxCount = maxCount;
        this.windStrength = windStrength;
        this.flipped = flipped;
        this.alpha = alpha;
        paint = BitmapUtils2.createPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (effectEnabled) {
            drawFrame(canvas);
        }
    }

    private void drawFrame(Canvas canvas) {
        // Spawn one new entity per frame while below the limit; about three in four drift with the wind.
        if (entities.size() < maxCount) {
            boolean hasWind = random.nextInt(4) != 3;
            int randomFallingPosition = random.nextInt(bitmaps.size());
            // The start y is minus the sprite's width, which places it just above the top edge.
            // The speed is nextInt(maxSpeed) + 1, so with maxSpeed 5 it is between 1 and 5.
            // nextInt throws if maxSpeed is zero or negative, and it also throws when bitmaps is
            // empty.
            entities.add(new EffectEntity(random.nextFloat() * canvas.getWidth(), -bitmaps.get(randomFallingPosition).getWidth(), random.nextInt(maxSpeed) + 1, bitmaps.get(randomFallingPosition), hasWind, flipped, alpha));
        }
        for (EffectEntity entity : entities) {
            if (entity.isHasWind()) {
                entity.updatePositionHasWind(windStrength);
            } else {
                entity.updatePositionNoWind();
            }
            canvas.drawBitmap(entity.getBitmap(), entity.getX(), entity.getY(), paint);
            // An entity expires once it is past the right edge, fully past the left edge, or below
            // the bottom. There is no test for the top edge because every entity starts above it.
            if (entity.getX() > canvas.getWidth() || entity.getX() < -entity.getBitmap().getWidth() || entity.getY() > canvas.getHeight()) {
                expired.add(entity);
            }
        }
        entities.removeAll(expired);
        expired.clear();
        // Schedules another onDraw, which keeps the animation running frame after frame.
        invalidate();
    }
}
