/*
 * Shows a row of role portraits along the bottom of a fixed-size area inside a ViewGroup and
 * animates changes between role lists. updateRoles compares the new list with the one kept from
 * the last call and takes one of four paths: first roles slide in from the left; a changed list
 * reuses portraits of roles matched by object ID and slides them to their new slots; an empty or
 * null list slides every portrait out; and nothing-to-nothing completes at once. Each slot is the
 * area width divided by the role count, and the listener classes set each view's final slot X or
 * remove it when its animation ends.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorralia.tgengine.image.GameImageLoader;
import com.dorralia.tgengine.modules.multiscenes.view.FixedSizeImageView;
import com.dorralia.tgengine.util.DelayedRunner;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.helper.RoleHelper;

import java.util.ArrayList;
import java.util.List;

public class RoleAvatarLayout {

    /**
     * Parent of every portrait view; package access lets the end listeners and
     * ClearAndNotifyRunnable reach it and both lists directly.
     */
    ViewGroup container;
    /**
     * Index-aligned with roles after each update that builds views: portraits.get(i) is the view
     * for roles.get(i), because every role adds exactly one view, blank or not.
     */
    List<FixedSizeImageView> portraits;
    /**
     * The list object last passed to updateRoles, not a copy, so the matched-entry removals and
     * ClearAndNotifyRunnable's clear act on that caller's list.
     */
    List<RoleModel> roles;

    private String gameId;
    private int areaWidth;
    private int areaHeight;

    public RoleAvatarLayout(ViewGroup container, String gameId, int width, int height) {
        this.container = container;
        this.gameId = gameId;
        this.areaWidth = width;
        this.areaHeight = height;
    }

    /**
     * Animates an int from start to end over duration ms. The PositionUpdateListener built with
     * this view and container receives each step, and animatorListener gets the end event that
     * sets the final X or removes the view.
     */
    private void animateX(ViewGroup container, View view, int start, int end, long duration, Animator.AnimatorListener animatorListener) {
        ValueAnimator animator = ObjectAnimator.ofInt(start, end);
        animator.setDuration(duration);

        animator.addUpdateListener(new PositionUpdateListener(this, view, container));

        animator.addListener(animatorListener);
        animator.start();
    }

    /**
     * Sizes the view to its slot, whose width is areaWidth over the current roles count, so roles
     * must be set and non-empty first. A bitmap keeps its aspect ratio within the slot width and
     * area height: with areaWidth 900, three roles and areaHeight 600, an 800x400 bitmap gives
     * min(300, 1200) = 300 wide by 150 high, while a 400x800 bitmap gives 300 by 600. A null
     * bitmap fills the whole slot.
     */
    private void bindPortrait(FixedSizeImageView imageView, Bitmap portrait) {
        int roleWidth = (int) ((float) areaWidth / roles.size());
        int roleHeight = areaHeight;

        imageView.setImageBitmap(portrait);
        if (portrait != null) {
            int bw = portrait.getWidth();
            int bh = portrait.getHeight();
            int width = Math.min(roleWidth, (int) (roleHeight * ((float) bw / bh)));
            int height = (int) (width * ((float) bh / bw));
            imageView.setSize(width, height);
        } else {
            imageView.setSize(roleWidth, roleHeight);
        }
    }

    /**
     * Branches are tried in order: stored roles null or empty with a non-null new list; then a
     * non-empty new list; then portraits still shown; then none of these. Only the last case calls
     * the callback synchronously. The others post it through DelayedRunner with a 0.75 delay,
     * which is not tied to the animations' own end events.
     */
    public void updateRoles(Context context, List<RoleModel> newRoles, CompletionCallback callback) {
        if (newRoles != null && (roles == null || roles.size() == 0)) {
            // no role -> has roles
            roles = newRoles;
            // An empty new list in this branch is stored but builds no views; portraits keeps its
            // old value, and only the deferred callback follows.
            if (roles.size() > 0) {
                List<FixedSizeImageView> newPortraits = new ArrayList<FixedSizeImageView>(roles.size());
                // Integer slot width: 1000 over 3 roles gives 333, so the slots start at 0, 333
                // and 666.
                final int roleWidth = (int) ((float) areaWidth / roles.size());

                for (int i = 0; i < roles.size(); ++i) {
                    final RoleModel role = roles.get(i);

                    FixedSizeImageView imageView = new FixedSizeImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    String portrait = role.getPortrait();

                    // A null bitmap from the loader still gets a view, sized to the full slot by
                    // bindPortrait.
                    Bitmap bitmap = GameImageLoader.loadBitmap(gameId, portrait);
                    bindPortrait(imageView, bitmap);
                    newPortraits.add(imageView);
                    container.addView(imageView);

                    if (bitmap != null) {
                        // Starts one slot width left of x = 0. Its Y sets the view's bottom on the
                        // area's bottom.
                        imageView.setX(-roleWidth);
                        imageView.setY(areaHeight - imageView.getSizeY());

                        long roleHidingDuration = (long) (1000.0f * 0.5f);
                        // Slides in to slot i over 500 ms; SlotEndListener then sets the exact
                        // slot X and requests a layout.
                        animateX(container, imageView, -roleWidth, i * roleWidth, roleHidingDuration, new SlotEndListener(this, imageView, i, roleWidth));
                    } else {
                        // Without a bitmap there is no slide, and the view is placed straight in
                        // its slot.
                        imageView.setX(i * roleWidth);
                        imageView.setY(areaHeight - imageView.getSizeY());
                    }
                }
                portraits = newPortraits;
            }
            //else do nothing

            float totalTime = 0.5f + 0.25f; //animation time + extra wait time
            DelayedRunner.runDelayed(new CallbackRunnable(this, callback), totalTime);
        } else if (newRoles != null && newRoles.size() != 0) {
            // had roles -> has new roles
            List<RoleModel> oldRoles = roles;
            // Kept so that portraits of roles present in both lists are moved rather than rebuilt;
            // whatever is left in oldPortraits after matching is slid out.
            List<FixedSizeImageView> oldPortraits = portraits;
            roles = newRoles; // the portraits are sized for the new roles

            List<FixedSizeImageView> newPortraits = new ArrayList<FixedSizeImageView>(newRoles.size());
            // The division is done in ints before the float conversion, so 1000 over 3 roles gives
            // 333.0.
            float roleWidth = areaWidth / newRoles.size();

            // place each new role, reusing the portrait of a role already shown
            for (int i = 0; i < newRoles.size(); ++i) {
                final RoleModel role = newRoles.get(i);
                // Roles whose object ID RoleHelper treats as empty become blank slots with no
                // image.
                if (!RoleHelper.isRoleEmpty(role.getObjectID())) {
                    //search
                    int index = -1;
                    // Zero when there is no previous list, so every non-blank role then gets a
                    // fresh portrait.
                    int oldRoleSize = (oldRoles == null || oldPortraits == null ? 0 : oldRoles.size());
                    for (int j = 0; j < oldRoleSize; ++j) {
                        RoleModel oldRole = oldRoles.get(j);
                        // The first old entry with the same object ID wins. Because the match is
                        // removed below, a repeated ID in the new list pairs with a later old
                        // entry or gets a new view.
                        if (role.getObjectID().equals(oldRole.getObjectID())) {
                            index = j;

                            FixedSizeImageView imageView = oldPortraits.get(j);
                            newPortraits.add(imageView);

                            long moveDuration = (long) (1000.0f * 0.5f);
                            // Moves the reused view from its current X to its new slot over 500
                            // ms; ShiftEndListener then sets the slot X and requests a layout.
                            animateX(container, imageView, (int) imageView.getX(), (int) (i * roleWidth), moveDuration, new ShiftEndListener(this, imageView, i, roleWidth));

                            break;
                        }
                    }

                    // Removing the match keeps it out of the slide-out pass after the loop.
                    if (index >= 0 && oldPortraits != null && oldRoles != null && index < oldPortraits.size() && index < oldRoles.size()) {
                        //remove from old list
                        oldRoles.remove(index);
                        oldPortraits.remove(index);
                    }

                    if (index < 0) {
                        //not found, create a new portrait
                        FixedSizeImageView imageView = new FixedSizeImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        String portrait = role.getPortrait();

                        Bitmap bitmap = GameImageLoader.loadBitmap(gameId, portrait);
                        imageView.setImageBitmap(bitmap);
                        newPortraits.add(imageView);
                        container.addView(imageView);

                        bindPortrait(imageView, bitmap);

                        if (bitmap != null) {
                            imageView.setX(-roleWidth);
                            imageView.setY(areaHeight - imageView.getSizeY());

                            long roleHidingDuration = (long) (1000.0f * 0.5f);
                            // Slides in from one slot width left of zero; the end listener sets
                            // the final X without requesting a layout.
                            animateX(container, imageView, (int) -roleWidth, (int) (i * roleWidth), roleHidingDuration, new ShiftEndNoLayoutListener(this, imageView, i, roleWidth));
                        } else {
                            imageView.setX(i * roleWidth);
                            imageView.setY(areaHeight - imageView.getSizeY());
                        }
                    }
                } else {
                    //blank slot
                    FixedSizeImageView imageView = new FixedSizeImageView(context);
                    newPortraits.add(imageView);
                    container.addView(imageView);

                    // A null bitmap gives the full slot size, so the empty view fills slot i.
                    bindPortrait(imageView, null);

                    imageView.setX(i * roleWidth);
                    imageView.setY(areaHeight - imageView.getSizeY());
                }
            }

            // Unmatched old portraits belong to roles that are gone. Those that render to a
            // non-null drawing-cache bitmap slide left and are removed when the slide ends; the
            // rest are removed at once.
            if (oldPortraits != null) {
                for (FixedSizeImageView imageView : oldPortraits) {
                    imageView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = imageView.getDrawingCache();
                    imageView.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        long roleHidingDuration = (long) (1000.0f * 0.5f);
                        animateX(container, imageView, (int)imageView.getX(), (int)-roleWidth, roleHidingDuration, new RemoveViewEndListener(this, imageView));
                    } else {
                        container.removeView(imageView);
                    }
                }
            }

            portraits = newPortraits;

            float totalTime = 0.5f + 0.25f; //animation time + extra wait time
            DelayedRunner.runDelayed(new CallbackRunnable(this, callback), totalTime);
        } else if (portraits != null && portraits.size() != 0) {
            // has roles -> no roles
            final int roleWidth = (int) ((float) areaWidth / roles.size());
            for (int i = 0; i < portraits.size(); ++i) {
                FixedSizeImageView imageView = portraits.get(i);
                imageView.setDrawingCacheEnabled(true);
                Bitmap bitmap = imageView.getDrawingCache();
                imageView.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    long roleHidingDuration = (long) (1000.0f * 0.5f);
                    animateX(container, imageView, (int)imageView.getX(), -roleWidth, roleHidingDuration, new RemoveViewEndListener(this, imageView));
                } else {
                    container.removeView(imageView);
                }
            }
            float totalTime = 0.5f + 0.25f; //animation time + extra wait time
            // The stored lists are emptied only after the delay, while each view leaves the
            // container when its own animation ends.
            DelayedRunner.runDelayed(new ClearAndNotifyRunnable(this, callback), totalTime);
        } else {
            // Nothing is shown and nothing is to be shown, so the callback runs at once.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
