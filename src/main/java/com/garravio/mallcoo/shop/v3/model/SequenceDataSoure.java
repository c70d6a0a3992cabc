package com.garravio.mallcoo.shop.v3.model;

import com.garravio.mallcoo.entity.SequenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed sort orders; the tag is the server's "st" ("" default, "1" most liked, "2" newest).
 */
public class SequenceDataSoure {

    public List<SequenceEntity> getData() {
        List<SequenceEntity> list = new ArrayList<>();
        list.add(new SequenceEntity("默认排序", ""));
        list.add(new SequenceEntity("人气最高", "1"));
        list.add(new SequenceEntity("最新入驻", "2"));
        return list;
    }
}
