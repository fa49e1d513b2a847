/*
 * A mutable row model for the position list. It holds a title, an optional subtitle, an icon
 * resource, a row type and an attached data object, and its package fields are written through
 * static setters. The factory creates header rows and icon rows. The adapter reads the fields
 * directly to pick and fill a layout.
 */
package com.lorrara.oyster.position;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class PositionItem
{
  public static final PositionItemFactory Companion = new PositionItemFactory((byte)0);
  String title;
  String subtitle;
  int iconRes;
  /**
   * Stays 0 until set, and the adapter maps 0 to the plain layout.
   */
  int type;
  Object data;
  
  public static final void setType(PositionItem item, int type)
  {
    item.type = type;
  }
  
  public static final void setData(PositionItem item, Object data)
  {
    item.data = data;
  }
  
  public static final void setTitle(PositionItem item, String title)
  {
    item.title = title;
  }
  
  public static final void setIconRes(PositionItem item, int iconRes)
  {
    item.iconRes = iconRes;
  }
  
  public static final void setSubtitle(PositionItem item, String subtitle)
  {
    item.subtitle = subtitle;
  }
  
  @kotlin.Metadata
  public static final class ItemType
  {
    /**
     * The values start at 1, so the field's default of 0 stays distinct from every defined kind.
     */
    public static final int HEADER = 1;
    public static final int ICON_ITEM = 2;
    public static final int PLAIN_ITEM = 3;
    private static final int[] VALUES = { HEADER, ICON_ITEM, PLAIN_ITEM };
    
    protected ItemType() {}
  }
  
  @kotlin.Metadata
  public static final class PositionItemFactory
  {
    private PositionItemFactory() {}
    
    public PositionItemFactory(byte marker)
    {
      this();
    }
    
    /**
     * Title and data must be non-null, while subtitle may be null. A non-empty subtitle replaces
     * the icon in IconHolder.
     */
    public static PositionItem createIconItem(String paramString1, String paramString2, int paramInt, Object paramObject)
    {
      Intrinsics.checkParameterIsNotNull(paramString1, "title");
      Intrinsics.checkParameterIsNotNull(paramObject, "data");
      PositionItem localPositionItem = new PositionItem();
      PositionItem.setType(localPositionItem, ItemType.ICON_ITEM);
      PositionItem.setTitle(localPositionItem, paramString1);
      PositionItem.setSubtitle(localPositionItem, paramString2);
      PositionItem.setIconRes(localPositionItem, paramInt);
      PositionItem.setData(localPositionItem, paramObject);
      return localPositionItem;
    }
    
    /**
     * Only title is required; subtitle and data may be null, and iconRes stays 0. A non-empty
     * subtitle makes the header's action button visible.
     */
    public static PositionItem createHeaderItem(String paramString1, String paramString2, Object paramObject)
    {
      Intrinsics.checkParameterIsNotNull(paramString1, "title");
      PositionItem localPositionItem = new PositionItem();
      PositionItem.setType(localPositionItem, ItemType.HEADER);
      PositionItem.setTitle(localPositionItem, paramString1);
      PositionItem.setSubtitle(localPositionItem, paramString2);
      PositionItem.setData(localPositionItem, paramObject);
      return localPositionItem;
    }
  }
}
