/*
 * Adapter for an autocomplete dropdown that ranks candidate items against a typed query and
 * renders the current suggestion rows. buildSuggestions normalizes the query and each item's name
 * and details, reusing cached normalized strings, and sorts the matches into four ordered buckets.
 * When an item matches on its details, the match list is stored on the item's tag, and getView
 * later reads that tag to highlight the details text. Rows are recycled through a RowViewHolder
 * kept in the view's tag. Clicks on the row and on its edit button go to SwitchingClickListener,
 * and getFilter hands filtering to AutoCompleteFilter.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import runtime.AdaptedFunctionReference;
import checks.Preconditions;

import app.list.display.AppNightMode;
import app.search.SearchUtils;
import app.search.TextFilter;
import app.search.ItemIconDrawables;
import app.search.DensityUtils;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import math.DateHelper;
import app.util2.LocaleStrings;
import views.ViewTints;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import lazy.Pair;

import regex.StringReplacer;
import regex.StringUtils;

import functions.Callback;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pcov.proto.Model;

/**
 * getCount, getItem and getView all read the items field; buildSuggestions does not assign it and
 * only returns its ranked list.
 */
public final class ClickTargets extends ArrayAdapter implements Filterable {
   public final int layoutResId;
   /**
    * Rows currently shown. It starts as the shared empty list, so getCount returns 0 until it is
    * replaced, and getView indexes it by position.
    */
   public List items;
   public Callback onAccessoryButtonClicked;
   public Callback onSuggestionSelected;
   public final int popupBackgroundColor;
   public final int primaryTextColor;
   public final int secondaryTextColor;
   public int tintColor;
   public LinkedHashSet pendingItems;
   public LinkedHashSet recentItems;
   public LinkedHashSet favoritesSource;
   public boolean favoritesEnabled;
   public boolean recentEnabled;
   public boolean fuzzyMatch;
   /**
    * Normalized name and detail strings keyed by flags + ":" + raw text. This class only adds
    * entries, in buildSuggestions, and never removes them.
    */
   public final LinkedHashMap normalizedTextCache;
   public boolean isAnimating;
   public boolean isFiltering;
   public boolean showHeader;

   public ClickTargets(Context context) {
      super(context, R.layout.view_autocomplete_list_item);
      this.layoutResId = R.layout.view_autocomplete_list_item;
      this.items = EmptyList.INSTANCE;
      this.popupBackgroundColor = context.getColor(R.color.popupBackground);
      this.primaryTextColor = context.getColor(R.color.darkGrayTextColor);
      this.secondaryTextColor = context.getColor(R.color.lightGrayTextColor);
      // Read once at construction from AppNightMode's current context rather than the
      // constructor's context; each getView copies it into localTintColor.
      this.tintColor = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
      this.normalizedTextCache = new LinkedHashMap();
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public Object getItem(int position) {
      return this.items.get(position);
   }

   /**
    * Returns the items whose name or details match the query terms, ordered as name-start,
    * name-contains, details-start, details-contains, with each bucket sorted on its own. Items
    * matching neither are dropped. As a side effect it sets the tag of each kept item.
    */
   public final ArrayList buildSuggestions(LinkedHashSet items, String query) {
      // The flags come back with the normalized query and are reused to normalize item text, so
      // both sides are normalized alike; they also form part of the cache key.
      Pair normalizationResult = SearchUtils.normalizeWithFlags(-1, query);
      String normalizedText = (String)normalizationResult.first;
      int flags = ((Number)normalizationResult.second).intValue();
      String collapsedText = SearchUtils.collapseWhitespace(normalizedText);
      String trimmedText = StringUtils.trim(collapsedText).toString();
      // Split the query into whitespace-separated search terms
      Pattern whitespace = Pattern.compile("\\s");
      StringUtils.checkNonNegativeLimit(0);
      Matcher matcher = whitespace.matcher(trimmedText);
      // Example: "red apple" splits into ["red", "apple"]. A query with no whitespace becomes a
      // single term, so an empty query yields [""].
      List searchTerms;
      if (!matcher.find()) {
         searchTerms = DateHelper.listOf(trimmedText.toString());
      } else {
         ArrayList list = new ArrayList(10);
         int start = 0;

         do {
            list.add(trimmedText.subSequence(start, matcher.start()).toString());
            start = matcher.end();
         } while (matcher.find());

         list.add(trimmedText.subSequence(start, trimmedText.length()).toString());
         searchTerms = list;
      }

      Locale locale = Locale.getDefault();
      locale.getClass();
      // Start-of-word matching alone is used unless the device language tag starts with "de" or
      // the trimmed query matches TextFilter.pattern. In those two cases, a failed first search
      // falls back to matching mode 0.
      boolean localeSupportsStartsWith = !StringReplacer.startsWith(LocaleStrings.languageTag(locale, "-"), "de", false) && !TextFilter.pattern.matches(trimmedText);
      // Each item lands in at most one bucket, because details are checked only when the name has
      // no match. Insertion order is kept until the final sort.
      LinkedHashSet startsWithNameItems = new LinkedHashSet();
      LinkedHashSet startsWithDetailItems = new LinkedHashSet();
      LinkedHashSet containsNameItems = new LinkedHashSet();
      LinkedHashSet containsDetailItems = new LinkedHashSet();

      // The cast assumes every element is a ClickedItem; any other element throws
      // ClassCastException.
      for(ClickedItem clickedItem : (LinkedHashSet<ClickedItem>)items) {
         ListItem listItem = clickedItem.item;
         // Normalized text is cached by its raw string and the normalization flags, so repeated
         // names and details are normalized only once across queries with the same flags.
         String nameText = (String)this.normalizedTextCache.get(flags + ":" + listItem.getName());
         String itemName;
         if (nameText == null) {
            itemName = SearchUtils.normalizeSearchText(flags, listItem.getName());
            this.normalizedTextCache.put(flags + ":" + listItem.getName(), itemName);
         } else {
            itemName = nameText;
         }

         // Mode 1 is tried first, and a hit there counts as start-of-word. For example, with a
         // "de" locale, a name that fails mode 1 but passes mode 0 goes to containsNameItems. When
         // localeSupportsStartsWith is true and mode 1 finds nothing, the empty list sends the
         // item on to the details check.
         List matches = SearchUtils.findAllMatches(itemName, searchTerms, 1, false);
         boolean matchesStartOfWords;
         if (!localeSupportsStartsWith && matches.isEmpty()) {
            matches = SearchUtils.findAllMatches(itemName, searchTerms, 0, false);
            matchesStartOfWords = false;
         } else {
            matchesStartOfWords = true;
         }

         if (!matches.isEmpty()) {
            // Clears detail matches left from an earlier query, so getView won't highlight the
            // details of a name match.
            clickedItem.tag = null;
            if (matchesStartOfWords) {
               startsWithNameItems.add(clickedItem);
            } else {
               containsNameItems.add(clickedItem);
            }
         } else {
            String itemDetails = listItem.getDetails();
            // Items with empty details keep whatever tag they had, but they join no bucket and are
            // never returned.
            if (itemDetails.length() > 0) {
               String detailText = (String)this.normalizedTextCache.get(flags + ":" + listItem.getDetails());
               String normalizedDetails;
               if (detailText == null) {
                  normalizedDetails = SearchUtils.normalizeSearchText(flags, listItem.getDetails());
                  this.normalizedTextCache.put(flags + ":" + listItem.getDetails(), normalizedDetails);
               } else {
                  normalizedDetails = detailText;
               }

               // Unlike the name search, the fourth argument here is localeSupportsStartsWith
               // rather than false.
               List detailMatches = SearchUtils.findAllMatches(normalizedDetails, searchTerms, 1, localeSupportsStartsWith);
               boolean matchesDetailsStart;
               if (!localeSupportsStartsWith && detailMatches.isEmpty()) {
                  detailMatches = SearchUtils.findAllMatches(normalizedDetails, searchTerms, 0, false);
                  matchesDetailsStart = false;
               } else {
                  matchesDetailsStart = true;
               }

               if (!detailMatches.isEmpty()) {
                  // getView highlights these matched ranges in the details line.
                  clickedItem.tag = detailMatches;
                  if (matchesDetailsStart) {
                     startsWithDetailItems.add(clickedItem);
                  } else {
                     containsDetailItems.add(clickedItem);
                  }
               }
            }
         }
      }

      Locale deviceLocale = Locale.getDefault();
      ArrayList suggestions = new ArrayList();
      // Buckets are appended in priority order. Each comparator gets a different second argument,
      // from 0 to 3, per bucket.
      suggestions.addAll(ListUtils.sortedWith(startsWithNameItems, new LocalizedNameComparator(deviceLocale, 0)));
      suggestions.addAll(ListUtils.sortedWith(containsNameItems, new LocalizedNameComparator(deviceLocale, 1)));
      suggestions.addAll(ListUtils.sortedWith(startsWithDetailItems, new LocalizedNameComparator(deviceLocale, 2)));
      suggestions.addAll(ListUtils.sortedWith(containsDetailItems, new LocalizedNameComparator(deviceLocale, 3)));
      return suggestions;
   }

   @Override
   public Filter getFilter() {
      // Builds a new AutoCompleteFilter bound to this adapter on each call.
      return new AutoCompleteFilter(this, 1);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The whole row build sits in the try, so checked exceptions, such as ParseException from
      // the ISO date parse, leave unchanged through sneakyThrow.
      try {
         parent.getClass();
         View rowView;
         RowViewHolder holder;
         // View lookups are inflated and cached only for a fresh row. A recycled row reuses the
         // RowViewHolder in its tag, so any convertView passed in must carry one.
         if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            rowView = inflater.inflate(this.layoutResId, parent, false);
            rowView.getClass();
            holder = new RowViewHolder();
            ConstraintLayout constraintLayout = (ConstraintLayout)rowView.findViewById(R.id.autocomplete_constraint_layout);
            holder.rootLayout = (ConstraintLayout)rowView.findViewById(R.id.row_content_view);
            holder.titleView = (TextView)rowView.findViewById(R.id.item_name_text);
            holder.subtitleView = (TextView)rowView.findViewById(R.id.item_details_text);
            holder.detailView = (TextView)rowView.findViewById(R.id.item_recipe_text);
            holder.imageView = (ImageView)rowView.findViewById(R.id.suggestion_source_image);
            holder.menuButton = (ImageButton)rowView.findViewById(R.id.edit_new_item_button);
            rowView.setTag(holder);
         } else {
            Object tag = convertView.getTag();
            tag.getClass();
            holder = (RowViewHolder)tag;
            rowView = convertView;
         }

         // Colors and content are reapplied on every bind, because a recycled row still holds
         // whatever an earlier position set.
         rowView.setBackgroundColor(this.popupBackgroundColor);
         TextView textView = holder.titleView;
         if (textView == null) {
            // The throw null ends the branch if throwUninitialized returns.
            Preconditions.throwUninitialized("itemNameText");
            throw null;
         } else {
            textView.setTextColor(this.primaryTextColor);
            textView = holder.subtitleView;
            if (textView == null) {
               Preconditions.throwUninitialized("itemDetailText");
               throw null;
            } else {
               textView.setTextColor(this.secondaryTextColor);
               // The tint is copied once so every tinted part of this row uses the same color.
               int localTintColor = this.tintColor;
               ClickedItem clickedItem = (ClickedItem)this.items.get(position);
               ListItem item = clickedItem.item;
               ListItemStatus itemType = clickedItem.type;
               // A TypedItem row shows the name inside the typed-suggestion string instead of name
               // plus quantity.
               if (itemType == ListItemStatus.TypedItem) {
                  textView = holder.titleView;
                  if (textView == null) {
                     Preconditions.throwUninitialized("itemNameText");
                     throw null;
                  }

                  String suggestionText = this.getContext().getString(R.string.type_list_item_suggestion, clickedItem.item.getName());
                  textView.setText(suggestionText);
               } else {
                  // Example: name "Milk" with quantity "2 gal" builds "Milk 2 gal". After
                  // appending the space the length is 5, so quantityStart = 5 and quantityEnd = 5
                  // + 5 = 10. An empty quantity adds neither the space nor any spans.
                  SpannableStringBuilder displayText = new SpannableStringBuilder();
                  displayText.append((CharSequence)item.getName());
                  String quantityText = ListItem.formatQuantity(item);
                  SpannableStringBuilder quantitySpannable = new SpannableStringBuilder(quantityText);
                  if (quantitySpannable.length() > 0) {
                     displayText.append((CharSequence)" ");
                     int quantityStart = displayText.length();
                     int quantityEnd = quantityStart + quantitySpannable.length();
                     displayText.append((CharSequence)quantitySpannable);
                     textView = holder.subtitleView;
                     if (textView == null) {
                        Preconditions.throwUninitialized("itemDetailText");
                        throw null;
                     }

                     int textSize = (int)textView.getTextSize();
                     // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The quantity takes the subtitle's size
                     // and current color, so it reads as secondary text inside the title.
                     displayText.setSpan(new AbsoluteSizeSpan(textSize, false), quantityStart, quantityEnd, 33);
                     textView = holder.subtitleView;
                     if (textView == null) {
                        Preconditions.throwUninitialized("itemDetailText");
                        throw null;
                     }

                     int textColor = textView.getCurrentTextColor();
                     displayText.setSpan(new ForegroundColorSpan(textColor), quantityStart, quantityEnd, 33);
                  }

                  textView = holder.titleView;
                  if (textView == null) {
                     Preconditions.throwUninitialized("itemNameText");
                     throw null;
                  }

                  textView.setText((CharSequence)displayText);
               }

               // Links are counted by distinct recipeId:eventId keys. The same recipe under two
               // events counts twice, and two links to one recipe and event count once.
               Iterable ingredients = item.getIngredients();
               Collection uniqueRecipes = new LinkedHashSet();
               Iterator iterator = ingredients.iterator();

               while(iterator.hasNext()) {
                  Model.PBItemIngredient ingredient = (Model.PBItemIngredient)iterator.next();
                  StringBuilder builder = new StringBuilder();
                  builder.append(ingredient.getRecipeId());
                  builder.append(':');
                  builder.append(ingredient.getEventId());
                  String ingredientKey = builder.toString();
                  uniqueRecipes.add(ingredientKey);
               }

               int recipeCount = uniqueRecipes.size();
               CharSequence recipeSummary;
               if (recipeCount > 0) {
                  if (recipeCount == 1) {
                     // With one distinct key, every link shares that recipe and event, so the
                     // first ingredient stands for all of them.
                     Model.PBItemIngredient ingredient = (Model.PBItemIngredient)item.getIngredients().get(0);
                     String eventDate = ingredient.getEventDate();
                     eventDate.getClass();
                     CharSequence dateText;
                     // An empty event date, a parse returning null, or an empty formatted result
                     // all fall back to the plain single-recipe string. Text the ISO format cannot
                     // parse throws ParseException instead of falling back.
                     if (eventDate.length() > 0) {
                        DateFormat isoDateFormat = CalendarUtils.createIsoDateFormat();
                        Date parsedDate = isoDateFormat.parse(ingredient.getEventDate());
                        if (parsedDate != null) {
                           // Non-breaking spaces keep the weekday, month and day together with no
                           // point where the line can wrap.
                           String formattedDate = CalendarUtils.createDateFormat("EEE,\u00a0MMM\u00a0d").format(parsedDate);
                           Object[] args = new Object[]{ingredient.getRecipeName(), formattedDate};
                           String recipeName = (String)args[0];
                           recipeName.getClass();
                           formattedDate.getClass();
                           dateText = ResourceStrings.getFormattedHtml(args, R.string.list_item_single_recipe_event);
                        } else {
                           dateText = null;
                        }
                     } else {
                        dateText = null;
                     }

                     if (dateText != null) {
                        if (dateText.length() == 0) {
                           dateText = null;
                        }
                     }

                     CharSequence singleRecipeText;
                     if (dateText != null) {
                        singleRecipeText = dateText;
                     } else {
                        singleRecipeText = ResourceStrings.getFormattedHtml(new Object[]{ingredient.getRecipeName()}, R.string.list_item_single_recipe);
                     }

                     recipeSummary = singleRecipeText;
                  } else {
                     // Two or more distinct keys show only the count.
                     CharSequence multipleRecipesText = ResourceStrings.getFormattedHtml(new Object[]{recipeCount}, R.string.list_item_multiple_recipes);
                     recipeSummary = multipleRecipesText;
                  }

                  textView = holder.detailView;
                  if (textView == null) {
                     Preconditions.throwUninitialized("itemRecipeText");
                     throw null;
                  }

                  textView.setText(recipeSummary);
                  textView = holder.detailView;
                  if (textView == null) {
                     Preconditions.throwUninitialized("itemRecipeText");
                     throw null;
                  }

                  textView.setVisibility(View.VISIBLE);
               } else {
                  textView = holder.detailView;
                  if (textView == null) {
                     Preconditions.throwUninitialized("itemRecipeText");
                     throw null;
                  }

                  // 8 is View.GONE, so rows without recipe links hide the recipe line.
                  textView.setVisibility(8);
               }

               textView = holder.detailView;
               if (textView == null) {
                  Preconditions.throwUninitialized("itemRecipeText");
                  throw null;
               }

               ViewTints.tintDrawables(textView, localTintColor);
               String itemDetails = item.getDetails();
               textView = holder.subtitleView;
               if (textView == null) {
                  Preconditions.throwUninitialized("itemDetailText");
                  throw null;
               }

               // The tag is null for name matches and for items that never reached the details
               // branch, so their details show without highlighting.
               List matches = (List)clickedItem.tag;
               // StyleSpan(1) is bold. Each highlighted match gets both the color span and the
               // bold span.
               List spans = CollectionUtils.listOf(
                  new Object[]{
                     new ForegroundColorSpan(rowView.getContext().getColor(R.color.searchResultDetailTextColor)),
                     new StyleSpan(1)
                  }
               );
               CharSequence detailsText;
               if (matches != null && !matches.isEmpty()) {
                  detailsText = SearchUtils.highlightMatches(itemDetails, matches, spans, true);
               } else {
                  detailsText = itemDetails;
               }

               textView.setText(detailsText);
               // Details hide when they are empty, but the flag branch below makes the line
               // visible again so its icon shows even with no text.
               textView.setVisibility(itemDetails.length() > 0 ? View.VISIBLE : View.GONE);
               // A zero mask clears any icon left on a recycled row.
               int flagMask = item.computeFlags(0);
               if (flagMask == 0) {
                  textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
               } else {
                  Drawable flagDrawable = ItemIconDrawables.itemIconDrawable(flagMask);
                  textView.setCompoundDrawablesRelativeWithIntrinsicBounds(flagDrawable, null, null, null);
                  ViewTints.tintDrawables(textView, localTintColor);
                  textView.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
                  textView.setVisibility(View.VISIBLE);
               }

               ImageView sourceImage = holder.imageView;
               if (sourceImage == null) {
                  Preconditions.throwUninitialized("suggestionSourceImage");
                  throw null;
               }

               sourceImage.setColorFilter(localTintColor);
               sourceImage.setVisibility(View.VISIBLE);
               // Ordinals 2 and 3 share the in-list icon, 4 shows the favorite icon and 5 the
               // recent icon. Any other ordinal hides the image.
               switch (itemType.ordinal()) {
                  case 2:
                     sourceImage.setImageResource(R.drawable.ic_autocomplete_item_in_list);
                     break;
                  case 3:
                     sourceImage.setImageResource(R.drawable.ic_autocomplete_item_in_list);
                     // This fixed gray filter replaces the tint set above, which is what sets
                     // ordinal 3 apart from ordinal 2.
                     sourceImage.setColorFilter(Color.parseColor("#808080"));
                     break;
                  case 4:
                     sourceImage.setImageResource(R.drawable.ic_autocomplete_item_favorite);
                     break;
                  case 5:
                     sourceImage.setImageResource(R.drawable.ic_autocomplete_item_recent);
                     break;
                  default:
                     sourceImage.setVisibility(View.GONE);
               }

               ImageButton editButton = holder.menuButton;
               if (editButton == null) {
                  Preconditions.throwUninitialized("editNewItemButton");
                  throw null;
               }

               editButton.setColorFilter(localTintColor);
               // Listener kind 0 goes on the edit button and kind 1 on the whole row. Both capture
               // this row's ClickedItem and are replaced on every bind, so a recycled row never
               // acts on an earlier item.
               editButton.setOnClickListener(new SwitchingClickListener(this, clickedItem, 0));
               ConstraintLayout contentLayout = holder.rootLayout;
               if (contentLayout == null) {
                  Preconditions.throwUninitialized("contentConstraintLayout");
                  throw null;
               } else {
                  // Asks for a fresh measure after the text, visibility and drawable changes
                  // above.
                  contentLayout.requestLayout();
                  rowView.setOnClickListener(new SwitchingClickListener(this, clickedItem, 1));
                  return rowView;
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions unchanged without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
