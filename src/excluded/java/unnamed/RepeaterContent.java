/*
 * Draws a group of shape contents several times, each copy under its own RepeaterTransform matrix
 * and with an opacity blended between a start and end value. absorbContents pulls the contents
 * listed before this repeater out of the shared list into its own ContentGroup, which setContents,
 * getBounds, draw and getPath then use, so absorbContents must run before those calls. The copies,
 * offset and transform animations are registered on the layer and report changes through
 * onValueChanged, which invalidates the drawable so it redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements Content, DrawingContent, PathContent, BaseKeyframeAnimation.Listener, KeyPathElement {
   private final Matrix matrix = new Matrix();
   private final Path path = new Path();
   private final LottieDrawable drawable;
   private final LottieDrawableHost lottieDrawable;
   private final String name;
   private final boolean hidden;
   private final BaseKeyframeAnimation<Float, Float> copies;
   private final BaseKeyframeAnimation<Float, Float> offset;
   private final RepeaterTransform repeaterTransform;
   /**
    * Null until absorbContents builds it; every method that delegates to it assumes it is already
    * set.
    */
   private ContentGroup contentGroup;

   public RepeaterContent(LottieDrawable drawable, LottieDrawableHost layer, RepeaterParams repeater) {
      this.drawable = drawable;
      this.lottieDrawable = layer;
      this.name = repeater.getName();
      this.hidden = repeater.isHidden();
      this.copies = repeater.getCopies().createAnimation();
      layer.addAnimation(this.copies);
      this.copies.addUpdateListener(this);
      this.offset = repeater.getOffset().createAnimation();
      layer.addAnimation(this.offset);
      this.offset.addUpdateListener(this);
      this.repeaterTransform = repeater.getTransform().createAnimation();
      this.repeaterTransform.addAnimationsToLayer(layer);
      this.repeaterTransform.addListener(this);
   }

   @Override
   public void onValueChanged() {
      this.drawable.invalidateSelf();
   }

   @Override
   public void setContents(List<ContentElement> contentsBefore, List<ContentElement> contentsAfter) {
      this.contentGroup.setContents(contentsBefore, contentsAfter);
   }

   @Override
   public void absorbContents(ListIterator<ContentElement> iterator) {
      // Only the first call takes contents; later calls leave the iterator untouched.
      if (this.contentGroup == null) {
         // Skip back to this repeater, then take every content before it into the repeated group.
         while(iterator.hasPrevious() && iterator.previous() != this) {
         }

         List<ContentElement> contentsFollowingRepeater = new ArrayList();

         // Each collected content is removed from the list, so it is drawn only through this
         // repeater's group.
         while(iterator.hasPrevious()) {
            contentsFollowingRepeater.add(iterator.previous());
            iterator.remove();
         }

         // Collecting walks backwards, so reversing restores list order; for a list [A, B, R] the
         // loop gathers [B, A], which becomes [A, B].
         Collections.reverse(contentsFollowingRepeater);
         this.contentGroup = new ContentGroup(this.drawable, this.lottieDrawable, "Repeater", this.hidden, contentsFollowingRepeater, null);
      }
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      this.contentGroup.getBounds(outBounds, parentMatrix, applyParents);
   }

   @Override
   public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      float copies = this.copies.getValue().floatValue();
      float offset = this.offset.getValue().floatValue();
      // Opacities are stored as percentages, so dividing by 100 gives fractions from 0 to 1.
      float startOpacity = (Float)this.repeaterTransform.getStartOpacity().getValue() / 100.0F;
      float endOpacity = (Float)this.repeaterTransform.getEndOpacity().getValue() / 100.0F;

      // The int cast floors the copy count, so 2.7 copies draws indices 1 and 0; drawing the
      // highest index first leaves copy 0 painted on top.
      for(int i = (int)copies - 1; i >= 0; --i) {
         this.matrix.set(parentMatrix);
         // The offset shifts each copy's transform index, so with offset 0.5 copy 1 uses the
         // transform for 1.5.
         this.matrix.preConcat(this.repeaterTransform.getMatrixForRepeater((float)i + offset));
         // The fraction is i over copies, so with 4 copies, start 1.0 and end 0.0, copy 0 gets 1.0
         // and copy 3 gets 0.25; the end opacity itself is not reached.
         float compositeAlpha = MiscUtils.lerp(startOpacity, endOpacity, (float)i / copies);
         this.contentGroup.draw(canvas, this.matrix, (int)((float)parentAlpha * compositeAlpha));
      }

   }

   @Override
   public Path getPath() {
      Path contentPath = this.contentGroup.getPath();
      // The same Path field is cleared and refilled on every call, so callers always receive that
      // one instance.
      this.path.reset();
      float copies = this.copies.getValue().floatValue();
      float offset = this.offset.getValue().floatValue();

      for(int i = (int)copies - 1; i >= 0; --i) {
         // Unlike draw, no parent matrix is applied; each copy uses only its repeater transform.
         this.matrix.set(this.repeaterTransform.getMatrixForRepeater((float)i + offset));
         this.path.addPath(contentPath, this.matrix);
      }

      return this.path;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }

   @Override
   public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
      // The transform gets the first chance to take the callback; only when it declines are copies
      // and offset checked, and any other property is ignored.
      if (!this.repeaterTransform.applyValueCallback(property, callback)) {
         if (property == com.airbnb.lottie.LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((LottieValueCallback<Float>) callback);
         } else if (property == com.airbnb.lottie.LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback((LottieValueCallback<Float>) callback);
         }
      }

   }
}
