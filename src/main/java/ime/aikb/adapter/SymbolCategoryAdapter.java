/*
 * Shows symbol category icons as tabs and draws a theme-colored background behind the tab at
 * selectedPosition. The highlight is rebuilt on each bind from ThemeManager, so it reflects the
 * theme's key color and corner settings at bind time. Because selectedPosition starts at 1, the
 * second tab is highlighted until a caller changes it.
 */
package ime.aikb.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import app.locale.ImageLoader;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.data.theme.ThemeConfig;
import com.valmetia.imemodule.data.theme.ThemeManager;
import app.core.Preconditions;
import symbol.SymbolKeyboardData;

/**
 * AI 键盘 - 符号分类Tab 适配器
 * <p>
 * 用于展示和选择符号分类
 *
 */
public final class SymbolCategoryAdapter extends BaseRecyclerAdapter {
    /**
     * 当前选中项索引
     */
    public int selectedPosition = 1;

    /**
     * Context
     */
    public final Context appContext;

    /**
     * 构造函数
     *
     * @param context 上下文（需非空）
     */
    public SymbolCategoryAdapter(Context context) {
        super(context);
        appContext = Preconditions.checkNotNull(context);
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        return R.layout.item_ai_keyboard_symbol_category_layout;
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {

        SymbolKeyboardData.SymbolCategory category = (SymbolKeyboardData.SymbolCategory) item;

        ImageView img_category_icon = (ImageView) holder.findView(R.id.img_category_icon);
        View view_bg = holder.findView(R.id.view_bg);


        // The icon is loaded through ImageLoader using the adapter's non-null context.
        ImageLoader.loadIcon(appContext, img_category_icon, category.icon);

        if (position == selectedPosition) {
            // A new drawable is created on every bind, so rows never share one mutable background.
            GradientDrawable drawable = new GradientDrawable();
            ThemeConfig themeConfig = ThemeManager.prefs;
            boolean rounded = themeConfig.useRounded.get();
            drawable.setColor(ThemeManager.currentTheme().getKeyBackgroundColor());
            // With rounded corners off, the highlight keeps its color and square corners.
            if (rounded) {
                int radius = themeConfig.cornerRadius.get();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(radius);
            }
            view_bg.setBackground(drawable);
        } else {
            // Unselected tabs have their background cleared, which removes a highlight left from
            // an earlier bind.
            view_bg.setBackground(null);
        }
    }

    @Override
    public final int[] getItemMargins() {
        // The empty array is the same as the new int[0] returned by the other adapters here.
        return new int[] {};
    }

}
