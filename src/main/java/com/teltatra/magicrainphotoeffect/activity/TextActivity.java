/*
 * Lets the user type text and choose its font and color, then hands the result back through the
 * static fields of TextStyle rather than through the result intent. The font and color grids get
 * this activity as their listener, and applyFont and applyColor take a position into font or
 * colorCode. Each updates the EditText preview and TextStyle at once. The color icon builds a
 * wheel picker dialog field by field from a ColorPickerDialogBuilder, and its change listener
 * writes to the same two places. edt_Text is only assigned in onCreate, so both callbacks and the
 * picker rely on onCreate having run first.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ColorAdapter;
import app.ui.adapters.FontStyleAdapter;

import colordialog.ColorPickerClickListener;
import colordialog.ColorPickerDialogBuilder;
import colordialog.ConfirmClickListener;

import colorpicker.ColorPickerView;
import colorpicker.OnColorChangedListener;
import colorpicker.PreviewClickListener;

import com.teltatra.magicrainphotoeffect.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import listeners.ColorListener;
import listeners.FontListener;

import common.TextStyle;

import renderer.ColorWheelRenderer;

import slider.AlphaSlider;
import slider.LightnessSlider;

import strings.StringUtils;

import utils.ColorPickerUtils;

public class TextActivity extends AppCompatActivity implements FontListener, ColorListener {
    /**
     * Hex colors in #RRGGBB form, indexed by the color grid's positions; applyColor parses the
     * entry at the tapped position, so a position outside the array throws.
     */
    public String[] colorCode = {"#000000", "#FFFFFF", "#EFDECD", "#87A96B", "#FFB653", "#8A795D", "#A8E4A0", "#78DBE2", "#1CA9C9", "#FF6E4A", "#FFA089", "#1F75FE", "#9FE2BF", "#C5D0E6", "#979AAA", "#CD4A4A", "#BAB86C", "#FF7F49", "#DD9475", "#FFA474", "#7366BD", "#FFA343", "#FFBCD9", "#EFDBC5", "#B0B7C6", "#A2ADD0", "#6DAE81", "#3BB08F", "#DE5D83", "#C5E384", "#DE5D83", "#B2EC5D", "#D68A59", "#17806D", "#FCD975", "#8E4585", "#FCE883", "#FF1DCE", "#FFCFAB", "#FF48D0", "#FD5E53", "#EA7E5D", "#B4674D", "#A5694F", "#DD4492", "#FCB4D5", "#C0448F", "#1DACD6", "#FFCF48", "#C8385A", "#CD9575", "#EF98AA", "#FC6C85", "#FC2847"};
    /**
     * Used only to seed the picker's first initial color; nothing shown here writes to it after
     * this default.
     */
    public int selectColor = Color.WHITE;
    /**
     * Asset file names under the fonts folder, indexed by the font grid's positions. Entry 0 is
     * never loaded, because applyFont treats position 0 as the default typeface.
     */
    public String[] font = {"", "font14.ttf", "font13.ttf", "font4.ttf", "font5.otf", "font7.ttf", "font8.ttf", "font9.otf", "font10.ttf", "font12.TTF", "font3.TTF", "font1.ttf", "font15.otf", "font16.ttf", "font17.ttf", "font18.otf", "font19.ttf", "font20.otf", "font21.ttf", "font22.ttf", "font23.otf", "font24.otf", "font25.ttf", "font29.otf", "font30.otf"};
    public ImageView ivDone;
    public ImageView ivback;
    public EditText edt_Text;
    public TextView tvTitle;

    @Override
    public void applyColor(int position) {
        this.edt_Text.setTextColor(Color.parseColor(this.colorCode[position]));
        TextStyle.color = Color.parseColor(this.colorCode[position]);
    }

    @Override
    public void applyFont(int position) {
        if (position == 0) {
            this.edt_Text.setTypeface(null);
            TextStyle.typeface = null;
            return;
        }
        // The asset path is the folder prefix plus the entry. For example, position 1 loads
        // "fonts/font14.ttf" from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringUtils.newBuilder("fonts/").append(this.font[position]).toString());
        this.edt_Text.setTypeface(typeface);
        TextStyle.typeface = typeface;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text);
        LinearLayout linearLayout = findViewById(R.id.adsview);
        AdView mAdView = findViewById(R.id.ads_banner);
        // The ad container is made visible before the banner request is sent, so a loaded ad has
        // room to show.
        linearLayout.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.tvTitle = findViewById(R.id.tv_title);
        this.ivback = findViewById(R.id.iv_back);
        this.ivDone = findViewById(R.id.iv_done);
        this.tvTitle.setText("Add Text");
        this.ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the dispatcher, so any registered back callbacks run before
                // the default finish.
                TextActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        this.ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or blank input shows a long toast and keeps the activity open.
                    if (TextActivity.this.edt_Text.getText().toString().trim().isEmpty()) {
                        Toast.makeText(TextActivity.this, "Please insert text first.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only the trimmed text goes into TextStyle.text; color and font were already
                    // stored there as they were picked.
                    TextStyle.text = TextActivity.this.edt_Text.getText().toString().trim();
                    // RESULT_OK carries no extras; the caller gets the text, color and typeface
                    // only through TextStyle.
                    TextActivity.this.setResult(RESULT_OK);
                    TextActivity.this.finish();
                } catch (Exception e) {
                    // Any exception while reading the text or finishing is printed, and the
                    // activity stays open.
                    e.printStackTrace();
                }
            }
        });
        FrameLayout frameLayout = findViewById(R.id.frame_textview);
        this.edt_Text = findViewById(R.id.edt_text);
        ImageView imageView = findViewById(R.id.iv_color);
        RecyclerView fontListView = findViewById(R.id.fontlistview);
        RecyclerView colorListView = findViewById(R.id.colorlistview);
        // Fonts sit in four columns and colors in five, and each grid uses the same 5 dp spacing
        // with outer edges included.
        fontListView.setLayoutManager(new GridLayoutManager(this, 4));
        fontListView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(5), true));
        fontListView.setItemAnimator(new DefaultItemAnimator());
        // The adapters get the arrays the callbacks index into, so adapter positions and array
        // indexes line up one to one.
        fontListView.setAdapter(new FontStyleAdapter(this, this.font, this));
        colorListView.setLayoutManager(new GridLayoutManager(this, 5));
        colorListView.addItemDecoration(new GridSpacingItemDecoration(5, dpToPx(5), true));
        colorListView.setItemAnimator(new DefaultItemAnimator());
        colorListView.setAdapter(new ColorAdapter(this, this.colorCode, this));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check does not trim, unlike the Done check, so text made only of spaces
                // still opens the picker.
                if (TextActivity.this.edt_Text.getText().toString().isEmpty()) {
                    Toast.makeText(TextActivity.this, "Please Insert Text First.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Builds and shows the circle color picker dialog for the text color
                ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(TextActivity.this);
                pickerBuilder.builder.setTitle("Choose color");
                // selectColor starts at opaque white and seeds the first initial color.
                pickerBuilder.initialColor[0] = TextActivity.this.selectColor;
                // The circle renderer and a density of 12 decide how the color wheel is drawn.
                // Both are set before the initial color is applied.
                ColorWheelRenderer renderer = ColorPickerUtils.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
                pickerBuilder.colorPickerView.setRenderer(renderer);
                pickerBuilder.colorPickerView.setDensity(12);
                pickerBuilder.colorPickerView.colorChangedListeners.add(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        TextActivity.this.edt_Text.setTextColor(color);
                        TextStyle.color = color;
                    }
                });
                ColorPickerClickListener pickerClickListener = new ColorPickerClickListener() {
                };
                // OK is wired to ConfirmClickListener with an empty ColorPickerClickListener; the
                // colors were already applied by the change listener above.
                pickerBuilder.builder.setPositiveButton("ok", new ConfirmClickListener(pickerBuilder, pickerClickListener));
                // Cancel does nothing, so colors the change listener already applied stay in the
                // preview and in TextStyle.
                pickerBuilder.builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                Context context = pickerBuilder.builder.getContext();
                ColorPickerView colorPickerView = pickerBuilder.colorPickerView;
                Integer[] initialColors = pickerBuilder.initialColor;
                // getStartOffset picks which entry of initialColors is the current selection. The
                // view stores both the array and that index before the start color is read from
                // it.
                int startOffset = pickerBuilder.getStartOffset(initialColors);
                colorPickerView.initialColors = initialColors;
                colorPickerView.colorSelection = startOffset;
                Integer startColor = initialColors[startOffset];
                // A null start color falls back to opaque white.
                colorPickerView.setInitialColor(startColor == null ? Color.WHITE : startColor, true);
                pickerBuilder.colorPickerView.setShowBorder(pickerBuilder.isBorderEnabled);
                // The lightness slider is added before the alpha slider, so inside pickerContainer
                // it appears above it. Each slider is linked to the picker view and starts from
                // the same start color.
                if (pickerBuilder.isLightnessSliderEnabled) {
                    // Each slider spans the dialog width at the default slider height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                    pickerBuilder.lightnessSlider = new LightnessSlider(context);
                    pickerBuilder.lightnessSlider.setLayoutParams(layoutParams);
                    pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider);
                    pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider);
                    pickerBuilder.lightnessSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor));
                    pickerBuilder.lightnessSlider.setShowBorder(pickerBuilder.isBorderEnabled);
                }
                if (pickerBuilder.isAlphaSliderEnabled) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                    pickerBuilder.alphaSlider = new AlphaSlider(context);
                    pickerBuilder.alphaSlider.setLayoutParams(layoutParams);
                    pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider);
                    pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider);
                    pickerBuilder.alphaSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor));
                    pickerBuilder.alphaSlider.setShowBorder(pickerBuilder.isBorderEnabled);
                }
                if (pickerBuilder.isColorEditEnabled) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pickerBuilder.colorEdit = (EditText) View.inflate(context, R.layout.color_edit, null);
                    pickerBuilder.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    pickerBuilder.colorEdit.setSingleLine();
                    // The hex field is hidden but kept in sync with the picker.
                    pickerBuilder.colorEdit.setVisibility(View.GONE);
                    // The length limit fits a hex string with a leading #: 9 characters for
                    // #AARRGGBB when the alpha slider is on, otherwise 7 for #RRGGBB.
                    int maxLength = pickerBuilder.isAlphaSliderEnabled ? 9 : 7;
                    pickerBuilder.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    pickerBuilder.pickerContainer.addView(pickerBuilder.colorEdit, layoutParams);
                    // The field starts with the start color in hex, including alpha only when the
                    // alpha slider is on, before the picker view is given the field to update.
                    pickerBuilder.colorEdit.setText(ColorPickerUtils.getHexString(pickerBuilder.getStartColor(pickerBuilder.initialColor), pickerBuilder.isAlphaSliderEnabled));
                    pickerBuilder.colorPickerView.setColorEdit(pickerBuilder.colorEdit);
                }
                if (pickerBuilder.isPreviewEnabled) {
                    pickerBuilder.colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
                    pickerBuilder.colorPreview.setVisibility(View.GONE);
                    pickerBuilder.pickerContainer.addView(pickerBuilder.colorPreview);
                    // One swatch is added for each initial color, in order, and the loop stops at
                    // the first null, at the end of the array or at pickerCount, whichever comes
                    // first. For example, colors at indices 0 and 1 and a null at index 2 give two
                    // swatches.
                    if (pickerBuilder.initialColor.length != 0) {
                        int index = 0;
                        while (true) {
                            Integer[] colors = pickerBuilder.initialColor;
                            if (index >= colors.length || index >= pickerBuilder.pickerCount || colors[index] == null) {
                                break;
                            }
                            LinearLayout colorLayout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                            ((ImageView) colorLayout.findViewById(R.id.image_preview))
                                    .setImageDrawable(new ColorDrawable(pickerBuilder.initialColor[index]));
                            pickerBuilder.colorPreview.addView(colorLayout);
                            index++;
                        }
                    } else {
                        ((ImageView) View.inflate(context, R.layout.color_selector, null))
                                .setImageDrawable(new ColorDrawable(Color.WHITE));
                    }
                    // The preview is made visible here because the highlighting loop below only
                    // runs while colorPreview is VISIBLE.
                    pickerBuilder.colorPreview.setVisibility(View.VISIBLE);
                    ColorPickerView pickerView = pickerBuilder.colorPickerView;
                    LinearLayout colorPreview = pickerBuilder.colorPreview;
                    // The start offset is boxed so it can be compared with the int loop index
                    // below; a null value counts as offset 0.
                    Integer selectedColor = pickerBuilder.getStartOffset(pickerBuilder.initialColor);
                    if (colorPreview != null) {
                        pickerView.colorPreview = colorPreview;
                        if (selectedColor == null) {
                            selectedColor = 0;
                        }
                        int childCount = colorPreview.getChildCount();
                        if (childCount != 0 && colorPreview.getVisibility() == View.VISIBLE) {
                            for (int i = 0; i < childCount; i++) {
                                View childAt = colorPreview.getChildAt(i);
                                if (childAt instanceof LinearLayout) {
                                    LinearLayout childLayout = (LinearLayout) childAt;
                                    // Only the swatch at the selected offset gets a white
                                    // background, which marks it as the current choice.
                                    if (i == selectedColor) {
                                        childLayout.setBackgroundColor(Color.WHITE);
                                    }
                                    ImageView previewImage = childLayout.findViewById(R.id.image_preview);
                                    previewImage.setClickable(true);
                                    // Each preview image is tagged with its index, and the shared
                                    // PreviewClickListener reads that tag to know which initial
                                    // color was tapped.
                                    previewImage.setTag(i);
                                    previewImage.setOnClickListener(new PreviewClickListener(pickerView));
                                }
                            }
                        }
                    }
                }
                // The dialog is created only after every view has been added to the builder's
                // container, so all of them are part of the dialog shown.
                pickerBuilder.builder.create().show();
            }
        });
    }

    /**
     * Converts the 5 dp grid spacing into pixels for the current screen density before it is
     * passed to GridSpacingItemDecoration.
     */
    public final int dpToPx(int dp) {
        // For example, 5 dp on a 2.0 density screen gives 10 px, rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Gives grid cells equal gaps by splitting the spacing between neighboring cells in the same
     * row, so each gap between two cells adds up to about one full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public boolean includeEdge;
        public int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int column = childAdapterPosition % this.spanCount;
            if (this.includeEdge) {
                // With edges, the outer left and right gaps are a full spacing. For example, with
                // spanCount 4 and spacing 10: column 0 gets left 10 and right 2, column 1 gets
                // left 8 and right 5, and column 3 gets left 3 and right 10. Each inner gap adds
                // up to 10, allowing for integer division.
                rect.left = this.spacing - ((column * this.spacing) / this.spanCount);
                rect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (childAdapterPosition < this.spanCount) {
                    // Only the first row gets a top gap; every row gets a bottom gap, so the gaps
                    // between rows are not doubled.
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            // Without edges, the outer sides get nothing. For example, with spanCount 4 and
            // spacing 10, column 0 gets left 0 and right 8, and column 1 gets left 2 and right 5.
            rect.left = (column * this.spacing) / this.spanCount;
            rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            // Only rows after the first get a top gap, so there is no space above the first row.
            if (childAdapterPosition >= this.spanCount) {
                rect.top = this.spacing;
            }
        }
    }
}
