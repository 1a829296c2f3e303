/*
 * Shows picked image paths plus, while their count is below maxImgCount, one trailing placeholder
 * entry used as the add-photo slot. setImages and addData both rebuild mData and set isAdded to
 * record whether that slot is present. getImages drops the slot again, so callers get only real
 * paths. Each holder loads its entry into the back image with Glide, shows the add icon only on
 * the trailing slot, and reports clicks with the position it was last bound to.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.youxue.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData;
    //最多上传几张图片 默认3张
    private int maxImgCount = 3;
    /**
     * True exactly when the last entry of mData is the placeholder rather than an image.
     */
    private boolean isAdded;

    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context mContext,   List<String> data, int maxImgCount) {
        this.mContext = mContext;
        // Overrides the default limit of 3 with the caller's value.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public void setImages(List<String> images) {
        // Copies the caller's list, so getItemCount below is still the real image count. For
        // example, with 2 images and a limit of 3, 2 < 3 adds the slot and 3 items show. With 3
        // images, no slot is added.
        mData = new ArrayList<>(images);
        if (getItemCount() < maxImgCount) {
            //末尾添加一个添加图片
            mData.add(new String());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取图片数据源
     */
    public List<String> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));   //这里返回的是数据的拷贝,不是同一个内存的地址
        } else {
            // Without a placeholder, the internal list itself is returned, not a copy.
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder holder = new SelectedPicViewHolder(mInflater.inflate(R.layout.item_list_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectedPicViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    public void addData(ArrayList<String> list){
        // Replaces the contents in place, then re-adds the trailing slot and updates isAdded as
        // setImages does.
        if (mData!=null){
            mData.clear();
            mData.addAll(list);
        }else {
            mData.addAll(list);
        }
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new String());
        }
        notifyDataSetChanged();
    }
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img,back;

        //点击itemview的下标
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            back=(ImageView)itemView.findViewById(R.id.iv_list_item_back);
        }

        public void bind(int position) {
            // The holder is its own click listener, and clickPosition stores the position of the
            // last bind.
            itemView.setOnClickListener(this);
            String addImage = mData.get(position);

            //如果已添加的图片数目小于设置的最大数目才显示添加按钮
            if (mData.size() <= maxImgCount) {
                Log.e("tag", "bind: lll");
                // The add icon shows only on the last item, and only when that item is the
                // placeholder. For example, with 2 images plus the slot, position 2 shows it while
                // positions 0 and 1 hide it.
                iv_img.setVisibility(isAdded && position == mData.size() - 1 ? View.VISIBLE : View.GONE);
                iv_img.setImageResource(R.mipmap.iv_add_photo);
                if(mData!=null){
               // Glide loads each entry's path into the back image, behind the add icon.
               Glide.with(mContext).load(mData.get(position)).into(back);
                }

                clickPosition = position;
            } else {
                // Reached when more images than the limit were supplied. For example, 5 paths with
                // a limit of 3 get no slot, give 5 > 3, and hide the add icon on every row.
                Log.e("tag", "bind: ");
                iv_img.setVisibility(View.GONE);
                clickPosition = position;
            }

        }


        @Override
        public void onClick(View v) {
            // Reports the position stored at the last bind, not one read at click time.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
