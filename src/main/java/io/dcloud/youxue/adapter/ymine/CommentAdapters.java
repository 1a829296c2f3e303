/*
 * Renders questions as RecyclerView rows. Each row has a title led by an inline question icon,
 * body text, up to three thumbnails that open a photo viewer, author info and nested replies. A
 * YQuesListFragment supplies the context, the resources and the Glide scope used during binding.
 * setData appends to the list and clear empties it in place. Each bind fills a holder whose view
 * type equals its position, hands the question's replies to a FloorView, and draws the title
 * through CenterAlignImageSpan so the icon sits centred on the text line.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.PhotoViewActivity;
import io.dcloud.youxue.adapter.ycourse.CommentItemsAdpater;
import io.dcloud.youxue.bean.SubComments;
import io.dcloud.youxue.bean.mine.QuestListBean;
import io.dcloud.youxue.fragment.question.YQuesListFragment;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.FloorView;
import io.dcloud.youxue.view.SubFloorFactory;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.MyViewHolder> {
    List<QuestListBean.DataBean.QuesBean> list;
    private YQuesListFragment fragment;
    private Drawable questionIcon;
    private CommentItemsAdpater commentItemAdapter;
    private FloorView floors_parent;
    int position=0;

    /**
     * The list is kept by reference, so clear and setData also change the caller's list.
     */
    public CommentAdapters(YQuesListFragment fragment, List<QuestListBean.DataBean.QuesBean> list) {
        this.fragment = fragment;
        this.list = list;

    }
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_comment, parent, false);
        MyViewHolder vh = new MyViewHolder(view, viewType);
        return vh;
    }
    /**
     * Appends the new entries to the existing list instead of replacing it, so a full reload needs
     * clear before this call.
     */
    public void setData(List<QuestListBean.DataBean.QuesBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Together with getItemViewType returning the position, this keeps a holder from being
        // rebound to another question. Settings made below, such as disabled images or a hidden
        // view_comment, therefore stay with their own row.
        holder.setIsRecyclable(false);
        QuestListBean.DataBean.QuesBean quesBean= list.get(position);
        // Author name, phone and avatar come from the shared-preference keys phone, stu_name and
        // stu_file, not from quesBean, so every row shows the same values.
        String phone = SharePreferentionUtil.getInstance(fragment.getContext()).getSP("phone");
        String name = SharePreferentionUtil.getInstance(fragment.getContext()).getSP("stu_name");
        String head_url = SharePreferentionUtil.getInstance(fragment.getContext()).getSP("stu_file");
        List<String> pic_urls = quesBean.getImage_urls();
        // With one URL only image1 is loaded and image2 and image3 are disabled. With two URLs
        // image3 is disabled, and with three all are loaded. Longer lists match no branch, so the
        // image row is shown but no thumbnail is loaded.
        if (pic_urls != null && pic_urls.size() > 0) {
            holder.lin_image.setVisibility(View.VISIBLE);
            if (pic_urls.size() == 1) {
                holder.image2.setEnabled(false);
                holder.image3.setEnabled(false);
                Glide.with(fragment).load((pic_urls.get(0))).into(holder.image1);

            } else if (pic_urls.size() == 2) {
                holder.image3.setEnabled(false);
                Glide.with(fragment).load((pic_urls.get(0))).into(holder.image1);
                Glide.with(fragment).load((pic_urls.get(1))).into(holder.image2);
            } else if (pic_urls.size() == 3) {
                Glide.with(fragment).load((pic_urls.get(0))).into(holder.image1);
                Glide.with(fragment).load((pic_urls.get(1))).into(holder.image2);
                Glide.with(fragment).load((pic_urls.get(2))).into(holder.image3);
            }
        }

        if (head_url.contains("http")){
            Glide.with(fragment).load(head_url).into(holder.head);
        }else{
            head_url = "http://"+head_url;
            Glide.with(fragment).load(head_url).into(holder.head);
        }

        holder.desc.setText(quesBean.getContent());

        // TextUtils.isEmpty also treats null as empty, so a missing stu_name falls back to the
        // stored phone.
        if (TextUtils.isEmpty(name)) {
            holder.name.setText(phone);
        } else {
            holder.name.setText(name);
        }

        String time = DateUtil.getStringTime(quesBean.getAt());

        holder.time.setText(time);
        holder.project.setText(quesBean.getProject_name());
        holder.ques_type.setText(quesBean.getType_name());

        // A fresh CommentItemsAdpater is created on every bind. setOnclick dereferences this
        // field, so it must run after this assignment.
        commentItemAdapter = new CommentItemsAdpater(fragment.getContext());


        setOnclick();
        List<QuestListBean.DataBean.QuesBean.RepsBean> qa_list = quesBean.getQa_list();
            // When there are replies, they reach the FloorView wrapped in SubComments, together
            // with the row position, the fragment and a SubFloorFactory, and then init is called.
            // With no replies the view_comment view is hidden instead and the FloorView is left
            // alone.
            if (qa_list != null && qa_list.size() > 0) {
                final SubComments comments = new SubComments(qa_list);
                if (holder.floors_parent != null) {
                    holder.floors_parent.setComments(comments);
                    holder.floors_parent.setPosition(position);
                    holder.floors_parent.setFragment(fragment);
                    holder.floors_parent.setFactory(new SubFloorFactory());
                    holder.floors_parent.init();
                }
            }else {
                holder.viewById.setVisibility(View.GONE);
            }


        // Each thumbnail opens PhotoViewActivity with the whole URL list, its own index (0, 1 or
        // 2) as currentPosition, and type 1.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition",0);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }
        });

        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }
        });

        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                fragment.getActivity().startActivity(intent);
            }
        });
        // The two leading spaces give the span a character to cover. The first space is replaced
        // by the icon and the second separates it from the title.
        String content =  "  " + quesBean.getTitle();
        SpannableString spannable = new SpannableString(content);
        questionIcon = fragment.getResources().getDrawable(R.mipmap.wen);
        // The icon is a 22dp square converted to pixels, so it scales with screen density.
        int width = DensityUtil.dp2px(fragment.getContext(), 22);
        int height = DensityUtil.dp2px(fragment.getContext(), 22);//这里的长度自己按需求来
        questionIcon.setBounds(0, 0, width, height);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(questionIcon);
        spannable.setSpan(imageSpan, 0, 1, 1);
        holder.title.setLineSpacing(12,1);
        holder.title.setText(spannable);
    }

    private void setData(@NonNull MyViewHolder holder) {

    }

    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }


    /**
     * Installs a listener on the adapter created in the latest bind; its three callbacks have
     * empty bodies.
     */
    public void setOnclick() {
        commentItemAdapter.setOnItemClickListener(new CommentItemsAdpater.OnItemClickListener() {
            @Override
            public void onItemClickAll() {

            }

            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public void onItemPick() {
            }
        });


    }

    /**
     * Holds the item_comment views. floors_parent is null-checked before use during binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView name;
        private final TextView desc;
        private final TextView time;
        private final CircleImageView head;
        private final TextView project;
        private final TextView ques_type;
        private final FloorView floors_parent;
        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        private final LinearLayout lin_image;
        private final View viewById;

        public MyViewHolder(View view, int viewType) {
            super(view);
            desc = view.findViewById(R.id.tv_comment_dese);
            name = view.findViewById(R.id.tv_item_comment_name);
            time = view.findViewById(R.id.tv_comment_time);
            title = view.findViewById(R.id.tv_item_comment_title);
            head = view.findViewById(R.id.civ_comment_head);
            project = (TextView) view.findViewById(R.id.tv_comment_project);
            ques_type = (TextView) view.findViewById(R.id.ques_type);
            floors_parent = (FloorView) view.findViewById(R.id.floors_parent);
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            lin_image = (LinearLayout) view.findViewById(R.id.lin_image);
            viewById = view.findViewById(R.id.view_comment);

        }

    }

    /**
     * Giving each position its own view type means onCreateViewHolder runs for each row, and a
     * holder is only reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * An ImageSpan that draws its drawable centred on the text line instead of sitting on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(@NonNull Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable between ascent and descent. With y = 100, ascent = -30, descent
            // = 8 and a 66 px tall drawable, the line middle is (108 + 70) / 2 = 89, minus 33
            // gives transY = 56, and the extra -5 draws it at 51.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore keep the translation from carrying over to later text drawn on the
            // same canvas.
            canvas.save();
            canvas.translate(x, transY-5);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
