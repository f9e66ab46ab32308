/*
 * Models grouped product data as three lists: top images with descriptions, images each tied to a
 * goods_id, and guess-you-like entries. The last list inherits GoodsCategoryBean's entry class, so
 * its items carry the same id, goods_id, title, image, price and mark fields.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class IndexGoodsGroupingBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<HomeImgTopBean> homeImg_top;
        private List<HomeImgThreeBean> homeImg_three;
        private List<GuessYouLikeEntity> guessYouLike;

        public List<HomeImgTopBean> getHomeImg_top() {
            return homeImg_top;
        }

        public List<HomeImgThreeBean> getHomeImg_three() {
            return homeImg_three;
        }

        public List<GuessYouLikeEntity> getGuessYouLike() {
            return guessYouLike;
        }

        public static class HomeImgTopBean {
            private String img;
            private String description;

            public String getImg() {
                return img;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class HomeImgThreeBean {
            /**
             * The goods_id is a string here, so matching it against IndexGoodsBean's int goods_id
             * needs a conversion.
             */
            private String goods_id;
            private String img;

            public String getGoods_id() {
                return goods_id;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * 与分类商品列表的条目相同
         */
        public static class GuessYouLikeEntity extends GoodsCategoryBean.DataEntity.DatasEntity {
        }
    }
}
