/*
 * Shows FastBookInvestorsBean items as people_house_item rows with image, name, book price and
 * description. The owner fills the adapter through setData, which copies the given items into the
 * adapter's own list and replaces earlier ones. getView then binds by position, and only the first
 * row shows the house_type header.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.PeopleHouseModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PeopleHouseAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Owned by the adapter. It stays null until the first setData, and getCount reports zero rows
     * until then. After that it is refilled in place.
     */
    private List<PeopleHouseModel.OBJECTBean.FastBookInvestorsBean> mDatas;

    private ViewHolder holder;

    /**
     * The item of the row currently being bound, rewritten on every getView call.
     */
    private PeopleHouseModel.OBJECTBean.FastBookInvestorsBean data;


    public PeopleHouseAdapter(Context mContext){
        this.mContext = mContext ;
    }

    /**
     * Clears, then copies, so the caller's list is not kept. A null argument makes addAll throw
     * NullPointerException. The ListView shows the new items only after notifyDataSetChanged,
     * which this method does not call.
     */
    public void setData(List<PeopleHouseModel.OBJECTBean.FastBookInvestorsBean> mDatas) {
        if(this.mDatas == null){
            this.mDatas = new ArrayList<>();
        }
        if(this.mDatas != null && this.mDatas.size() > 0){
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0 ;
    }

    @Override
    public PeopleHouseModel.OBJECTBean.FastBookInvestorsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder{

        TextView house_type ;

        ImageView houseImage ;

        TextView housePattern ;

        TextView housePrice ;

        TextView houseStyle ;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Only a fresh row is inflated and looked up. A recycled row reuses the holder from
            // its tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.people_house_item,null);
            holder = new ViewHolder();
            holder.house_type = (TextView) convertView.findViewById(R.id.house_type);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.house_img);
            holder.housePattern = (TextView) convertView.findViewById(R.id.house_pattern);
            holder.housePrice = (TextView) convertView.findViewById(R.id.house_price);
            holder.houseStyle = (TextView) convertView.findViewById(R.id.house_style);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        data = mDatas.get(position);
        // Both branches are needed because a recycled row keeps its old visibility. Only position
        // 0 shows house_type.
        if(position == 0){
            holder.house_type.setVisibility(View.VISIBLE);
        }else{
            holder.house_type.setVisibility(View.GONE);
        }
       // A null entry skips image and text binding.
       if(data != null){
           // fail_image serves as both placeholder and error image, and the URL is the image host
           // prefix plus the avatar path.
           ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.houseImage,
                   NetConst.img_url + data.getInvestorsAvatar())
                   .placeholder(R.mipmap.fail_image)
                   .error(R.mipmap.fail_image)
                   .transformation(new GlideRoundTransform(mContext, 1))
                   .build();
           ImageLoaderManager.INSTANCE.showImage(options);
           holder.housePattern.setText(data.getInvestorsName());
           holder.housePrice.setText(data.getBookPrice());
           holder.houseStyle.setText(data.getInvestorsDescription());
       }
        return convertView;
    }
}
