/*
 * Runs when a tutorial ViewStub inflates: it turns the inflated layout into a view binding for its
 * host activity and wires the tutorial's clicks. Kind 0 serves EffectSelectionActivity with an
 * Effect payload, and every other kind serves RemoveObjectActivity with a BrushChangeCallback
 * payload. Both branches look up each required child by ID in a fixed order and throw
 * NullPointerException naming the first missing ID, so removing or renaming a view in either
 * layout breaks inflation. On success, each branch stores the new binding in the activity's
 * tutorialBinding field.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import analytics.AnalyticsTracker;
import callbacks.BrushChangeCallback;
import display.StatusBars;
import app.support.ViewBindingHelper;
import intrinsics.KotlinIntrinsics;
import editor.TutorialClickListener;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.prefs.PreferenceStore;
import databinding.ManualToolsBinding;
import xl.RemoveObjectTutorialBinding;

public final class ViewStubInflateListener implements android.view.ViewStub.OnInflateListener {
    /**
     * 0 selects the effect-picker tutorial and any other value selects the remove-object tutorial;
     * owner and payload must match that choice.
     */
    public final int kind;
    /**
     * Cast to EffectSelectionActivity or RemoveObjectActivity depending on kind, so the host must
     * be the activity that its kind expects.
     */
    public final BackgroundEditorHost owner;
    /**
     * For kind 0, an Effect shown in the tutorial's sample item and handed to its click listener;
     * for other kinds, a BrushChangeCallback handed to every TutorialClickListener.
     */
    public final Object payload;

    public ViewStubInflateListener(BackgroundEditorHost backgroundEditorHost, Object obj, int i) {
        kind = i;
        owner = backgroundEditorHost;
        payload = obj;
    }

    /**
     * viewStub is not read; every lookup searches under the inflated view.
     */
    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        switch (kind) {
        // Every path through this case either returns or throws, so control never falls into the
        // default branch even though the case has no break.
        case 0:
            int i = EffectSelectionActivity.stable;
            EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) owner;
            KotlinIntrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
            Effect effect = (Effect) payload;
            // Lookups run in this order: arrow, button, categories, dummy second item, effect
            // item, header, item view, message. A null result counts as missing, and the first one
            // ends the chain with an exception for that ID.
            ImageView arrow = (ImageView) ViewBindingHelper.findChildView(R.id.arrow, view);
            if (arrow != null) {
                Button btnTutorialAction = (Button) ViewBindingHelper.findChildView(R.id.btnTutorialAction, view);

                if(btnTutorialAction != null) {
                    View categories = ViewBindingHelper.findChildView(R.id.categories, view);

                    if(categories != null) {
                        View dummySecondSelectionItem = ViewBindingHelper.findChildView(R.id.dummy_second_selection_item, view);

                        if(dummySecondSelectionItem != null) {
                            AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) ViewBindingHelper.findChildView(R.id.effect_item, view);

                            if(animeEffectItemView != null) {
                                View header = ViewBindingHelper.findChildView(R.id.header, view);

                                if(header != null) {
                                    FrameLayout itemView = (FrameLayout) ViewBindingHelper.findChildView(R.id.item_view, view);

                                    if(itemView != null) {
                                        TextView message = (TextView) ViewBindingHelper.findChildView(R.id.message, view);

                                        if(message != null) {
                                            // All eight found views go into the binding, with the
                                            // inflated root cast to ConstraintLayout; a root of
                                            // any other type throws ClassCastException.
                                            ManualToolsBinding manualToolsBinding = new ManualToolsBinding((ConstraintLayout) view, arrow, btnTutorialAction, categories, dummySecondSelectionItem, animeEffectItemView, header, itemView, message);

                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            // Tapping anywhere on the overlay root dismisses the
                                            // spotlight through ActivityClickListener kind 1,
                                            // which logs the dismiss event.
                                            constraintLayout.setOnClickListener(new ActivityClickListener(effectSelectionActivity, 1));
                                            // The action button also hides the spotlight, but kind
                                            // 2 logs the button-click event instead.
                                            btnTutorialAction.setOnClickListener(new ActivityClickListener(effectSelectionActivity, 2));
                                            // Tapping the sample item selects the payload effect
                                            // in the view model, then hides the spotlight and logs
                                            // its style id.
                                            animeEffectItemView.setClickListener(new DispatchingClickListener(1, effectSelectionActivity, effect));
                                            animeEffectItemView.setEffect(effect);
                                            animeEffectItemView.bindData();
                                            // Assigned only after all lookups and wiring succeed,
                                            // so if any lookup throws, the activity's
                                            // tutorialBinding keeps its previous value.
                                            effectSelectionActivity.tutorialBinding = manualToolsBinding;

                                            return;
                                        }

                                        else {
                                            // The message is "Missing required view with ID: "
                                            // followed by the full resource name that
                                            // getResourceName returns for the missing ID.
                                            String s = view.getResources().getResourceName(R.id.message);
                                            throw new NullPointerException("Missing required view with ID: ".concat(s));
                                        }
                                    }

                                    else {
                                        String s1 = view.getResources().getResourceName(R.id.item_view);
                                        throw new NullPointerException("Missing required view with ID: ".concat(s1));
                                    }
                                }

                                else {
                                    String s2 = view.getResources().getResourceName(R.id.header);
                                    throw new NullPointerException("Missing required view with ID: ".concat(s2));
                                }
                            }

                            else {
                                String s3 = view.getResources().getResourceName(R.id.effect_item);
                                throw new NullPointerException("Missing required view with ID: ".concat(s3));
                            }
                        }

                        else {
                            String s4 = view.getResources().getResourceName(R.id.dummy_second_selection_item);
                            throw new NullPointerException("Missing required view with ID: ".concat(s4));
                        }
                    }

                    else {
                        String s5 = view.getResources().getResourceName(R.id.categories);
                        throw new NullPointerException("Missing required view with ID: ".concat(s5));
                    }
                }

                else {
                    String s6 = view.getResources().getResourceName(R.id.btnTutorialAction);
                    throw new NullPointerException("Missing required view with ID: ".concat(s6));
                }
            }

            else {
                String s7 = view.getResources().getResourceName(R.id.arrow);
                throw new NullPointerException("Missing required view with ID: ".concat(s7));
            }

        // Any kind other than 0 lands here.
        default:
            RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) owner;
            // The null check runs before any lookup, so a null host fails here and not inside the
            // listener wiring.
            KotlinIntrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
            BrushChangeCallback brushChangeCallback1 = (BrushChangeCallback) payload;
            // Eighteen IDs are looked up in this order, and each must exist even though only some
            // of the found views go into RemoveObjectTutorialBinding; removing any one of them
            // from the layout makes inflation throw.
            Button nullableBtnTutorialAction = (Button) ViewBindingHelper.findChildView(R.id.btnTutorialAction, view);

            if (nullableBtnTutorialAction != null) {
                Guideline centerGuideline = (Guideline) ViewBindingHelper.findChildView(R.id.center_guideline, view);

                if (centerGuideline != null) {
                    View dummyBody = ViewBindingHelper.findChildView(R.id.dummyBody, view);

                    if (dummyBody != null) {
                        View dummyHeader = ViewBindingHelper.findChildView(R.id.dummyHeader, view);

                        if (dummyHeader != null) {
                            Group groupTutorialAutoAI = (Group) ViewBindingHelper.findChildView(R.id.groupTutorialAutoAI, view);

                            if (groupTutorialAutoAI != null) {
                                Group groupTutorialBrush = (Group) ViewBindingHelper.findChildView(R.id.groupTutorialBrush, view);

                                if (groupTutorialBrush != null) {
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingHelper.findChildView(R.id.imgTutorialAIDetect, view);

                                    if (appCompatImageView != null) {
                                        ImageView nullableImgTutorialBrush = (ImageView) ViewBindingHelper.findChildView(R.id.imgTutorialBrush, view);

                                        if (nullableImgTutorialBrush != null) {
                                            ImageView nullableIvTutorialHighlightAutoAI = (ImageView) ViewBindingHelper.findChildView(R.id.ivTutorialHighlightAutoAI, view);

                                            if (nullableIvTutorialHighlightAutoAI != null) {
                                                ImageView nullableIvTutorialHighlightBrush = (ImageView) ViewBindingHelper.findChildView(R.id.ivTutorialHighlightBrush, view);

                                                if (nullableIvTutorialHighlightBrush != null) {
                                                    ConstraintLayout nullableLayoutTutorialButton = (ConstraintLayout) ViewBindingHelper.findChildView(R.id.layoutTutorialButton, view);

                                                    if (nullableLayoutTutorialButton != null) {
                                                        LottieAnimationView nullableTutorialAnimation = (LottieAnimationView) ViewBindingHelper.findChildView(R.id.tutorialAnimation, view);

                                                        if (nullableTutorialAnimation != null) {
                                                            ImageView nullableTutorialAutoAILine = (ImageView) ViewBindingHelper.findChildView(R.id.tutorialAutoAILine, view);

                                                            if (nullableTutorialAutoAILine != null) {
                                                                LinearLayout nullableTutorialBrush = (LinearLayout) ViewBindingHelper.findChildView(R.id.tutorialBrush, view);

                                                                if (nullableTutorialBrush != null) {
                                                                    ImageView nullableTutorialBrushLine = (ImageView) ViewBindingHelper.findChildView(R.id.tutorialBrushLine, view);

                                                                    if (nullableTutorialBrushLine != null) {
                                                                        LinearLayout tutorialDetectAI = (LinearLayout) ViewBindingHelper.findChildView(R.id.tutorialDetectAI, view);

                                                                        if (tutorialDetectAI != null) {
                                                                            TextView nullableTvGuideline = (TextView) ViewBindingHelper.findChildView(R.id.tvGuideline, view);

                                                                            if (nullableTvGuideline != null) {
                                                                                TextView nullableTvTutorialAutoAI = (TextView) ViewBindingHelper.findChildView(R.id.tvTutorialAutoAI, view);

                                                                                if (nullableTvTutorialAutoAI != null) {
                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                    // throws before any binding is stored.
                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                    // The binding takes the root plus nine of the found
                                                                                    // views; the other lookups act only as presence
                                                                                    // checks.
                                                                                    removeObjectActivity.tutorialBinding = new RemoveObjectTutorialBinding(root, nullableBtnTutorialAction, dummyBody, dummyHeader, groupTutorialAutoAI, groupTutorialBrush, nullableTutorialAnimation, nullableTutorialBrush, tutorialDetectAI, nullableTvGuideline);

                                                                                    if(root != null) {
                                                                                        // All four TutorialClickListeners share the activity
                                                                                        // and the callback and differ only in kind: 0 for
                                                                                        // the overlay root, 1 for the binding's button, 2
                                                                                        // for its tutorialDetectAI view and 3 for its
                                                                                        // tutorialBrush view.
                                                                                        root.setOnClickListener(new TutorialClickListener(removeObjectActivity, brushChangeCallback1, 0));
                                                                                    }

                                                                                    // The remaining listeners read their target views
                                                                                    // back from the stored binding's fields, not from
                                                                                    // the local lookups, so they attach to whatever
                                                                                    // views the binding exposes as button,
                                                                                    // tutorialDetectAI and tutorialBrush.
                                                                                    RemoveObjectTutorialBinding binding = removeObjectActivity.tutorialBinding;

                                                                                    if(binding != null) {
                                                                                        View button = binding.button;

                                                                                        if(button != null) {
                                                                                            button.setOnClickListener(new TutorialClickListener(removeObjectActivity, brushChangeCallback1, 1));
                                                                                        }
                                                                                    }

                                                                                    RemoveObjectTutorialBinding secondBinding = removeObjectActivity.tutorialBinding;

                                                                                    if(secondBinding != null) {
                                                                                        View tutorialDetectAI2 = secondBinding.tutorialDetectAI;

                                                                                        if(tutorialDetectAI2 != null) {
                                                                                            tutorialDetectAI2.setOnClickListener(new TutorialClickListener(removeObjectActivity, brushChangeCallback1, 2));
                                                                                        }
                                                                                    }

                                                                                    RemoveObjectTutorialBinding thirdBinding = removeObjectActivity.tutorialBinding;

                                                                                    if (thirdBinding != null) {
                                                                                        View tutorialBrush = thirdBinding.tutorialBrush;

                                                                                        if (tutorialBrush != null) {
                                                                                            tutorialBrush.setOnClickListener(new TutorialClickListener(removeObjectActivity, brushChangeCallback1, 3));
                                                                                        }
                                                                                    }

                                                                                    // Tutorial choice: while SHOWN_AI_TUTORIAL is false
                                                                                    // or unset, the auto-AI tutorial starts and its
                                                                                    // launch is logged. Once it is true, the brush
                                                                                    // tutorial starts only while show_brush is false or
                                                                                    // unset. When both are true, no tutorial starts
                                                                                    // here.
                                                                                    boolean o = PreferenceStore.getBoolean("SHOWN_AI_TUTORIAL", false, PreferenceStore.defaultPreferences());

                                                                                    if(!o) {
                                                                                        removeObjectActivity.showAutoAiTutorial();
                                                                                        Bundle bundle = new Bundle();
                                                                                        // Logged only on the auto-AI path; starting the
                                                                                        // brush tutorial logs nothing here.
                                                                                        AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle, false);
                                                                                    }

                                                                                    else {
                                                                                        boolean p = PreferenceStore.getBoolean("show_brush", false, PreferenceStore.defaultPreferences());

                                                                                        if(!p) {
                                                                                            removeObjectActivity.showBrushTutorial();
                                                                                        }
                                                                                    }

                                                                                    // The status bar takes the dimmed tutorial colour in
                                                                                    // all three outcomes, including the one that starts
                                                                                    // no tutorial.
                                                                                    StatusBars.setStatusBarColor(removeObjectActivity, R.color.tutorial_dimmed_background, false);

                                                                                    return;

                                                                                } else {
                                                                                    // Reached when every earlier ID was found but
                                                                                    // tvTutorialAutoAI is absent; like the other
                                                                                    // branches, it stores no binding and wires no
                                                                                    // listener.
                                                                                    String s17 = view.getResources().getResourceName(R.id.tvTutorialAutoAI);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(s17));
                                                                                }

                                                                            } else {
                                                                                String s16 = view.getResources().getResourceName(R.id.tvGuideline);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(s16));
                                                                            }

                                                                        } else {
                                                                            String s15 = view.getResources().getResourceName(R.id.tutorialDetectAI);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(s15));
                                                                        }

                                                                    } else {
                                                                        String s14 = view.getResources().getResourceName(R.id.tutorialBrushLine);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(s14));
                                                                    }

                                                                } else {
                                                                    String s13 = view.getResources().getResourceName(R.id.tutorialBrush);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(s13));
                                                                }

                                                            } else {
                                                                String s12 = view.getResources().getResourceName(R.id.tutorialAutoAILine);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(s12));
                                                            }

                                                        } else {
                                                            String s11 = view.getResources().getResourceName(R.id.tutorialAnimation);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(s11));
                                                        }

                                                    } else {
                                                        String s10 = view.getResources().getResourceName(R.id.layoutTutorialButton);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(s10));
                                                    }

                                                } else {
                                                    String s9 = view.getResources().getResourceName(R.id.ivTutorialHighlightBrush);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(s9));
                                                }

                                            } else {
                                                String s8 = view.getResources().getResourceName(R.id.ivTutorialHighlightAutoAI);
                                                throw new NullPointerException("Missing required view with ID: ".concat(s8));
                                            }

                                        } else {
                                            String s7 = view.getResources().getResourceName(R.id.imgTutorialBrush);
                                            throw new NullPointerException("Missing required view with ID: ".concat(s7));
                                        }

                                    } else {
                                        String s6 = view.getResources().getResourceName(R.id.imgTutorialAIDetect);
                                        throw new NullPointerException("Missing required view with ID: ".concat(s6));
                                    }

                                } else {
                                    String s5 = view.getResources().getResourceName(R.id.groupTutorialBrush);
                                    throw new NullPointerException("Missing required view with ID: ".concat(s5));
                                }

                            } else {
                                String s4 = view.getResources().getResourceName(R.id.groupTutorialAutoAI);
                                throw new NullPointerException("Missing required view with ID: ".concat(s4));
                            }

                        } else {
                            String s3 = view.getResources().getResourceName(R.id.dummyHeader);
                            throw new NullPointerException("Missing required view with ID: ".concat(s3));
                        }

                    } else {
                        String s2 = view.getResources().getResourceName(R.id.dummyBody);
                        throw new NullPointerException("Missing required view with ID: ".concat(s2));
                    }

                } else {
                    String s1 = view.getResources().getResourceName(R.id.center_guideline);
                    throw new NullPointerException("Missing required view with ID: ".concat(s1));
                }

            } else {
                String s = view.getResources().getResourceName(R.id.btnTutorialAction);
                throw new NullPointerException("Missing required view with ID: ".concat(s));
            }

        }
    }
}
