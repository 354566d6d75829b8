/*
 * Turns a ranking-list response into a flat range list. It copies the ok flag, then appends one
 * Range per male entry followed by one per female entry, so male rankings always come first. Each
 * cover becomes absolute by prefixing a fixed static-content host to the relative path.
 */
package com.x.service.entity.map;

import com.x.service.entity.RangeList;
import com.x.zssqservice.bean.RankingList;

import java.util.ArrayList;

public class RankingListToRangeList implements IMap<RankingList,RangeList> {

    @Override
    public RangeList map(RankingList rankingList) {
        RangeList rangeList = new RangeList();
        rangeList.ok = rankingList.ok;
        rangeList.ranges = new ArrayList<>();
        // A null male or female list throws NullPointerException here, since for-each dereferences
        // it.
        for (RankingList.MaleBean maleBean : rankingList.male) {
            RangeList.Range range = new RangeList.Range();
            range._id = maleBean._id;
            range.cover = "http://statics.zhuishushenqi.com" + maleBean.cover;
            range.title = maleBean.title;
            rangeList.ranges.add(range);
        }
        // Female entries use the same bean type as male ones, so the copy is identical.
        for (RankingList.MaleBean femaleBean : rankingList.female) {
            RangeList.Range range = new RangeList.Range();
            range._id = femaleBean._id;
            range.cover = "http://statics.zhuishushenqi.com" + femaleBean.cover;
            range.title = femaleBean.title;
            rangeList.ranges.add(range);
        }
        return rangeList;
    }
}
