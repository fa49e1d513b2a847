/*
 * Shows a list of PositionItem rows in a RecyclerView, using three kinds of row: headers with an
 * optional action button, rows with an icon or a hint, and plain text rows. onBindViewHolder
 * stores each row's item as the view tag. One shared handler turns a row click into
 * itemClickListener.onItemClick. Another turns a header-button click into the optional
 * secondaryClickListener. getItemViewType derives the row kind from the item's type, and
 * onCreateViewHolder maps that kind back to a layout and holder.
 */
package com.lorrara.oyster.position;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.R;

import java.util.List;

@kotlin.Metadata
public final class PositionAdapter
  extends RecyclerView.Adapter
{
  /**
   * Shared by every row and created once in the constructor, so binding allocates no listeners.
   */
  private final View.OnClickListener itemClickHandler;
  /**
   * Used as given. Positions are read straight from this list, so a caller that changes it must
   * notify the adapter.
   */
  private final List<PositionItem> items;
  private final LayoutInflater inflater;
  private final ItemClickListener itemClickListener;
  private final View.OnClickListener secondaryClickHandler;
  /**
   * May be null, in which case the secondary handler ignores clicks.
   */
  private final ItemClickListener secondaryClickListener;
  
  public PositionAdapter(LayoutInflater paramLayoutInflater, List<PositionItem> paramList, ItemClickListener paramItemClickListener1, ItemClickListener paramItemClickListener2)
  {
    inflater = paramLayoutInflater;
    items = paramList;
    itemClickListener = paramItemClickListener1;
    secondaryClickListener = paramItemClickListener2;
    // Only a view whose tag is a PositionItem triggers the listener; any other tag, or no tag, is
    // ignored. The loop body runs at most once, because it returns.
    itemClickHandler = ((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        Intrinsics.checkExpressionValueIsNotNull(paramAnonymousView, "v");
        Object localObject = paramAnonymousView.getTag();
        if (!(localObject instanceof PositionItem)) {
          localObject = null;
        }
        for (PositionItem localPositionItem = (PositionItem)localObject; localPositionItem != null; localPositionItem = (PositionItem)localObject)
        {
          // itemClickListener is not null-checked, so a null listener throws on the first row
          // click.
          PositionAdapter.getItemClickListener(PositionAdapter.this).onItemClick(paramAnonymousView, localPositionItem);
          return;
        }
      }
    });
    // Fires from the header action button, whose tag HeaderHolder sets to its item.
    secondaryClickHandler = ((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        Intrinsics.checkExpressionValueIsNotNull(paramAnonymousView, "v");
        Object localObject = paramAnonymousView.getTag();
        if (!(localObject instanceof PositionItem)) {
          localObject = null;
        }
        for (PositionItem localPositionItem = (PositionItem)localObject; localPositionItem != null; localPositionItem = (PositionItem)localObject)
        {
          PositionAdapter.ItemClickListener localItemClickListener = PositionAdapter.getSecondaryClickListener(PositionAdapter.this);
          // With no secondary listener, the click ends here without a call.
          if (localItemClickListener == null) {
            break;
          }
          localItemClickListener.onItemClick(paramAnonymousView, localPositionItem);
          return;
        }
      }
    });
  }
  
  public static final ItemClickListener getItemClickListener(PositionAdapter adapter)
  {
    return adapter.itemClickListener;
  }
  
  public static final ItemClickListener getSecondaryClickListener(PositionAdapter adapter)
  {
    return adapter.secondaryClickListener;
  }
  
  @Override
  public final int getItemCount()
  {
    return items.size();
  }
  
  // View types are the item type minus one; an item without a type uses the plain layout.
  @Override
  public final int getItemViewType(int position)
  {
    // HEADER 1 becomes 0, ICON_ITEM 2 becomes 1, and PLAIN_ITEM 3 becomes 2. A type of 0 also
    // becomes 2. A type outside 0..3, such as 7, becomes 6, which onCreateViewHolder treats as
    // plain.
    int type = items.get(position).type;
    if (type != 0) {
      type--;
    } else {
      type = PositionItem.ItemType.PLAIN_ITEM - 1;
    }
    return type;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // The cast holds because onCreateViewHolder only creates BaseHolder subclasses.
    BaseHolder holder = (BaseHolder)viewHolder;
    PositionItem item = items.get(position);
    // Every holder receives the secondary handler, but only HeaderHolder attaches it to a view.
    holder.bind(item, secondaryClickHandler);
    View itemView = holder.itemView;
    // The tag is rewritten on each bind, so a recycled view always carries its current item for
    // itemClickHandler.
    itemView.setTag(item);
    holder.itemView.setOnClickListener(itemClickHandler);
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    BaseHolder<PositionItem, View.OnClickListener> holder;
    // Icon rows and plain rows share item_position. PlainHolder hides the icon and hint views that
    // IconHolder may show.
    if (viewType == PositionItem.ItemType.ICON_ITEM - 1)
    {
      View view = inflater.inflate(R.layout.item_position, parent, false);
      holder = (BaseHolder)new IconHolder(view);
    }
    else if (viewType == PositionItem.ItemType.HEADER - 1)
    {
      View view = inflater.inflate(R.layout.item_header_gray, parent, false);
      holder = (BaseHolder)new HeaderHolder(view);
    }
    else
    {
      // Any other view type, including an unknown one, gets a plain row.
      View view = inflater.inflate(R.layout.item_position, parent, false);
      holder = (BaseHolder)new PlainHolder(view);
    }
    return (RecyclerView.ViewHolder)holder;
  }
  
  /**
   * DATA is the bound item and O an extra object such as a click listener. The subclasses extend
   * the raw type, so their bind receives Objects and casts them.
   */
  @kotlin.Metadata
  public static abstract class BaseHolder<DATA, O>
    extends RecyclerView.ViewHolder
  {
    public abstract void bind(DATA data, O obj);
    
    public BaseHolder(View paramView)
    {
      super(paramView);
    }
  }
  
  @kotlin.Metadata
  public static final class HeaderHolder
    extends PositionAdapter.BaseHolder
  {
    private final TextView actionButton;
    private final TextView titleView;
    
    public HeaderHolder(View paramView)
    {
      super(paramView);
      View localView = paramView.findViewById(R.id.titleView);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.titleView)");
      titleView = ((TextView)localView);
      localView = paramView.findViewById(R.id.button);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.button)");
      actionButton = ((TextView)localView);
    }
    
    @Override
    public final void bind(Object paramObject1, Object paramObject2)
    {
      PositionItem item = (PositionItem)paramObject1;
      View.OnClickListener listener = (View.OnClickListener)paramObject2;
      Intrinsics.checkParameterIsNotNull(item, "data");
      Intrinsics.checkParameterIsNotNull(listener, "obj");
      titleView.setText((CharSequence)item.title);
      // With no subtitle, the button is INVISIBLE and keeps its space. It is shown, labelled and
      // given the handler only when a subtitle exists.
      if (TextUtils.isEmpty((CharSequence)item.subtitle))
      {
        actionButton.setVisibility(View.INVISIBLE);
      }
      else
      {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText((CharSequence)item.subtitle);
        actionButton.setOnClickListener(listener);
        // The tag lets secondaryClickHandler recover the item.
        actionButton.setTag(item);
      }
    }
  }
  
  @kotlin.Metadata
  public static final class IconHolder
    extends PositionAdapter.BaseHolder
  {
    private final AppCompatImageView iconView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView hintView;
    
    public IconHolder(View paramView)
    {
      super(paramView);
      View localView = paramView.findViewById(R.id.titleView);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.titleView)");
      titleView = ((AppCompatTextView)localView);
      localView = paramView.findViewById(R.id.iconView);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.iconView)");
      iconView = ((AppCompatImageView)localView);
      paramView = paramView.findViewById(R.id.hintView);
      Intrinsics.checkExpressionValueIsNotNull(paramView, "itemView.findViewById(R.id.hintView)");
      hintView = ((AppCompatTextView)paramView);
      // The hint starts hidden, and bind shows it only when the item has a subtitle.
      hintView.setVisibility(View.GONE);
    }
    
    @Override
    public final void bind(Object paramObject1, Object paramObject2)
    {
      PositionItem item = (PositionItem)paramObject1;
      View.OnClickListener listener = (View.OnClickListener)paramObject2;
      Intrinsics.checkParameterIsNotNull(item, "item");
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      titleView.setText((CharSequence)item.title);
      // An iconRes of 0 means no icon. INVISIBLE keeps the icon's space in the row.
      if (item.iconRes == 0)
      {
        iconView.setVisibility(View.INVISIBLE);
      }
      else
      {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(item.iconRes);
      }
      // This check runs after the icon step, so a subtitle wins. For example, with iconRes set and
      // a subtitle present, the hint is shown and the icon hidden.
      if (TextUtils.isEmpty((CharSequence)item.subtitle))
      {
        hintView.setVisibility(View.GONE);
      }
      else
      {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText((CharSequence)item.subtitle);
        iconView.setVisibility(View.INVISIBLE);
      }
    }
  }
  
  @kotlin.Metadata
  public static final class PlainHolder
    extends PositionAdapter.BaseHolder
  {
    private final View iconView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView hintView;
    
    public PlainHolder(View paramView)
    {
      super(paramView);
      View localView = paramView.findViewById(R.id.titleView);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.titleView)");
      titleView = ((AppCompatTextView)localView);
      localView = paramView.findViewById(R.id.iconView);
      Intrinsics.checkExpressionValueIsNotNull(localView, "itemView.findViewById(R.id.iconView)");
      iconView = localView;
      paramView = paramView.findViewById(R.id.hintView);
      Intrinsics.checkExpressionValueIsNotNull(paramView, "itemView.findViewById(R.id.hintView)");
      hintView = ((AppCompatTextView)paramView);
      // Hint and icon are hidden once here and bind never changes them. A PlainHolder is only
      // reused for the plain view type.
      hintView.setVisibility(View.GONE);
      iconView.setVisibility(View.GONE);
    }
    
    @Override
    public final void bind(Object paramObject1, Object paramObject2)
    {
      PositionItem item = (PositionItem)paramObject1;
      View.OnClickListener listener = (View.OnClickListener)paramObject2;
      Intrinsics.checkParameterIsNotNull(item, "item");
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      // The listener is required to be non-null but is not used.
      titleView.setText((CharSequence)item.title);
    }
  }
  
  @kotlin.Metadata
  public static abstract interface ItemClickListener
  {
    /**
     * Receives the clicked view and the item taken from its tag.
     */
    public abstract void onItemClick(View paramView, PositionItem paramPositionItem);
  }
}
