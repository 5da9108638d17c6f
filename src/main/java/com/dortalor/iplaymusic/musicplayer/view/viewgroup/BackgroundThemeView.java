/*
 * Shows a theme bitmap as the background and, once enabled, animates many copies of an effect
 * bitmap moving across it. setupEffects stores the background, bitmap and spawn settings;
 * setEnableEffect switches the animation on. Each onDraw then runs drawEffects, which adds, moves,
 * draws and drops entities, then invalidates so every frame schedules the next one.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dortalor.iplaymusic.musicplayer.entity.EffectEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class BackgroundThemeView extends ImageView {
	private Set<EffectEntity> effects = new HashSet<>();
	/**
	 * Entities that leave the canvas are gathered here and removed after the loop, because
	 * removing from effects inside the for-each would throw ConcurrentModificationException.
	 */
	private Set<EffectEntity> expiredEffects = new HashSet<>();
	private Random random = new Random();
	private Paint effectPaint;
	private boolean effectEnabled;
	private int windSpeed = 0;

	private Bitmap effectBitmap;
	private int sizeRange;
	private int maxCount;
	private boolean reversed;
	private int alpha;
	private Context context;

	public BackgroundThemeView(Context context) {
		super(context);
		this.context = context;
	}

	public BackgroundThemeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void drawEffects(Canvas canvas) {
		// At most one entity is added per frame, so with maxCount 30 the full count is reached
		// only after 30 frames.
		if (effects.size() < maxCount) {
			// nextInt(4) returns 0 to 3, so about three in four entities get wind.
			boolean hasWind = random.nextInt(4) != 3;
			// x is random across the width and y starts at minus the bitmap width, above the top
			// edge. The size is 1 to sizeRange, and sizeRange must be positive or nextInt throws.
			effects.add(new EffectEntity(random.nextFloat() * canvas.getWidth(), -effectBitmap.getWidth(),
					random.nextInt(sizeRange) + 1, effectBitmap, hasWind, reversed, alpha));
		}
		for (EffectEntity e : effects) {
			if (e.isHasWind()) {
				e.updatePositionHasWind(windSpeed);
			} else {
				e.updatePositionNoWind();
			}
			canvas.drawBitmap(e.getBitmap(), e.getX(), e.getY(), effectPaint);
			// drop effects that have left the canvas
			if (e.getX() > canvas.getWidth() || e.getX() < -e.getBitmap().getWidth() || e.getY() > canvas.getHeight()) {
				expiredEffects.add(e);
			}
		}
		effects.removeAll(expiredEffects);
		expiredEffects.clear();
		// Requesting another draw keeps the animation looping for as long as effects stay enabled.
		invalidate();
	}

	/**
	 * Must run before effects are enabled, since drawEffects reads effectBitmap and sizeRange.
	 */
	public void setupEffects(Bitmap theme, Bitmap effect, int sizeRange, int countInFrame, int windSpeed, boolean reversed, int alpha) {
		// Makes sure onDraw is called for this view.
		setWillNotDraw(false);
		setBackgroundDrawable(BitmapUtils.bitmapToDrawable(context, theme));
		this.effectBitmap = effect;
		this.sizeRange = sizeRange;
		this.maxCount = countInFrame;
		this.windSpeed = windSpeed;
		this.reversed = reversed;
		this.alpha = alpha;
		effectPaint = BitmapUtils2.createPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (effectEnabled) {
			drawEffects(canvas);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setEnableEffect(boolean enable) {
		if (enable) {
			effectEnabled = true;
			invalidate();
		} else {
			effectEnabled = false;
			// Clearing the entities means the next enable starts spawning again from an empty set.
			effects.clear();
		}
	}
}
