/*
 * Adapts a flat list of SectionBen entries to a RecyclerView, where each entry is either a header
 * row (view type 273) or an item row (546), each inflated from its own layout. Header rows take a
 * whole row in grid and staggered-grid layouts, and item rows may get a click handler. Holders of
 * type K are built by reflection from the subclass's generic arguments, falling back to a plain
 * BaseViewHolder. Subclasses fill rows through convert and convertHeader, and may handle partial
 * updates in convertPayloads.
 */
package com.zenreno.smart.widget.sectionadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import clicklistener.ItemViewClickListener;

public abstract class BaseSectionAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter {
    public int headerLayoutRes;
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Checked only when item holders are created, so setting it later does not add a click handler
     * to holders that already exist.
     */
    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener childClickListener;

    /**
     * Entries in row order, where one index is one row and its isHeader flag alone decides the
     * row's view type.
     */
    public List<SectionBen<T>> data;
    public int itemLayoutRes;

    public BaseSectionAdapter(@LayoutRes int layoutResId, @LayoutRes int header, @Nullable List<SectionBen<T>> data) {
        this.data = data == null ? new ArrayList<>() : data;

        // A zero id is skipped, which leaves itemLayoutRes at its default of 0.
        if (layoutResId != 0) {
            this.itemLayoutRes = layoutResId;
        }
        headerLayoutRes = header;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup, and it must already be set when the adapter
        // is attached. Staggered grids are handled per holder in setFullSpan instead.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    //header占满整行
                    if (viewType == 273) {
                        // A header takes all columns, so with 3 columns a header spans 3 while
                        // each item spans 1.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 273: header, 546: item
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).isHeader) {
            return 273;
        } else {
            return 546;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Full binds go through bindItem, which picks header or item handling from the holder's
        // view type.
        bindItem((K) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        K item = (K) holder;
        // Empty payloads mean a full rebind. Otherwise a header gets its span reset and is
        // rebound through convertHeader, and an item goes to convertPayloads, which does nothing unless overridden.
        if (payloads.isEmpty()) {
            bindItem(item, position);
        } else {
            // Dispatches on the type the holder was created with, not on the entry now at that
            // position.
            int viewType = item.getItemViewType();
            switch (viewType) {
                case 273:
                    setFullSpan(item);
                    SectionBen<T> header = getSectionAt(position);
                    convertHeader(item, header);
                    break;
                case 546:
                    convertPayloads(item, getSection(position), payloads);
                    break;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and inflater come from the first parent seen and are reused for every later
        // holder.
        if (context == null) {
            context = parent.getContext();
        }

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }

        K baseViewHolder = null;
        switch (viewType) {
            case 273:
                baseViewHolder = createViewHolder(layoutInflater.inflate(headerLayoutRes, parent, false));
                break;
            case 546:
                baseViewHolder = createViewHolder(layoutInflater.inflate(itemLayoutRes, parent, false));
                View view = baseViewHolder.itemView;
                // Only item rows get a click handler, and only if a listener was set before the
                // holder was created.
                if (view != null && itemClickListener != null) {
                    view.setOnClickListener(new ItemViewClickListener(this, baseViewHolder));
                }
                break;
        }
        // Each created holder keeps a back-reference to this adapter.
        baseViewHolder.adapter = this;
        return baseViewHolder;
    }

    /**
     * 根据泛型进行处理
     */
    public K createViewHolder(final View view) {
        // Walks up from the runtime class through its superclasses, checking each generic
        // superclass's type arguments for the first BaseViewHolder type, either a plain class or
        // the raw type of a parameterized one. For MyAdapter extends BaseSectionAdapter<String,
        // MyHolder>, the first level yields MyHolder.
        Class temp = getClass(), z = null;
        while (z == null && null != temp) {
            // 获取泛型类Clazz
            Type genericSuperclass = temp.getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                for (Type type : types) {
                    if (type instanceof Class) {
                        Class<?> clz = (Class<?>) type;
                        if (BaseViewHolder.class.isAssignableFrom(clz)) {
                            z = clz;
                            break;
                        }
                    } else if (type instanceof ParameterizedType) {
                        Type rawType = ((ParameterizedType) type).getRawType();
                        if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                            z = (Class<?>) rawType;
                            break;
                        }
                    }
                }
            }
            temp = temp.getSuperclass();
        }
        // 泛型擦除会导致z为null
        K k = null;
        // No match is found when, for example, the subclass passes type variables, since those are
        // neither Class nor ParameterizedType; a plain holder is then used.
        if (z == null) {
            k = (K) new BaseViewHolder(view);
        } else {
            try {
                Constructor constructor;
                // inner and unstatic class
                if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                    constructor = z.getDeclaredConstructor(z.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    k = (K) constructor.newInstance(this, view);
                } else {
                    // Needs a constructor taking just a View, and setAccessible lets a private one
                    // be used.
                    constructor = z.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    k = (K) constructor.newInstance(view);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //没有类对象, 返回基础的viewHolder
        return k != null ? k : (K) new BaseViewHolder(view);
    }

    @Nullable
    public SectionBen<T> getSection(@IntRange(from = 0) int position) {
        // getSection and getSectionAt behave the same: for an index outside 0 to size-1 they
        // return null instead of throwing, so convert and convertHeader may receive null.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Nullable
    public SectionBen<T> getSectionAt(@IntRange(from = 0) int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public void bindItem(@NonNull K baseViewHolder, int position) {
        // Headers are marked full-span before binding so a staggered grid lays them across every
        // column, while unknown view types are left unbound.
        switch (baseViewHolder.getItemViewType()) {
            case 273:
                setFullSpan(baseViewHolder);
                SectionBen<T> header = getSectionAt(position);
                convertHeader(baseViewHolder, header);
                break;
            case 546:
                convert(baseViewHolder, getSection(position));
                break;
            default:
                break;
        }
    }

    public abstract void convert(K helper, SectionBen<T> item);

    /**
     * Empty by default, so a payload update on an item row leaves the row unchanged unless a
     * subclass overrides this.
     */
    public void convertPayloads(K helper, SectionBen<T> item, @NonNull List<Object> payloads) {

    }

    public abstract void convertHeader(K helper, SectionBen<T> header);


    public void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered-grid layout params carry a full-span flag, so with other managers this
        // does nothing, and grids rely on the span lookup set when attached.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * The constructor chosen fixes the row kind: the String one makes a header with data left
     * null, and the T one makes an item with header left null.
     */
    public static class SectionBen<T> implements Serializable {
        public boolean isHeader;
        public String header;
        @Nullable
        public T data;

        public SectionBen(@Nullable String header) {
            this.header = header;
            isHeader = true;
        }

        public SectionBen(@Nullable T data) {
            this.data = data;
            isHeader = false;
        }
    }

    public static class SectionHeader implements Serializable {
        public String header;

        public SectionHeader(String header) {
            this.header = header;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseSectionAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseSectionAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
    }

    public interface OnItemChildLongClickListener {
    }
}
