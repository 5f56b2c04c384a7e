/*
 * Holds the quote-detail reply as a tree of plain data: the MSG, STATUS and LIST envelope, and an
 * OBJECT whose sections are one house record, one price summary and five lists for buy levels,
 * sell levels, trades, minute points and daily bars. Every getter returns its field unchanged and
 * every setter replaces it. A section that was never set reads as null, and a list section may
 * also be empty, so readers must test both. Most values are text, while investorsType,
 * preSellTime, uplowFlag and radio are primitives that read 0 when unset.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with one house's quote detail in OBJECT: investor, base prices, order book, trades, minute and K-line lists.
 */
public class DetailModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * LIST is an untyped wildcard list; the detail data itself travels in OBJECT.
     */
    private List<?> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(OBJECTBean OBJECT) {
        this.OBJECT = OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<?> getLIST() {
        return LIST;
    }

    public void setLIST(List<?> LIST) {
        this.LIST = LIST;
    }

    /**
     * All sections of the detail screen.
     */
    public static class OBJECTBean {

        /**
         * Each section is an independent reference, so setting investors or baseInformation
         * replaces that section only. The five lists are stored as given, so a list handed in or
         * read out stays shared with the caller.
         */
        private InvestorsBean investors;
        /**
         * baseInformation is null when never set, so a chained call such as
         * getBaseInformation().getPrice() throws NullPointerException in that case.
         */
        private BaseInformationBean baseInformation;
        /**
         * buyFiverList and sellFilverList have identical row shapes but distinct classes, so a
         * level of one kind cannot be passed where the other type is expected without copying its
         * three fields.
         */
        private List<BuyFiverListBean> buyFiverList;
        private List<SellFilverListBean> sellFilverList;
        private List<BuyAndSellerListBean> buyAndSellerList;
        private List<MinitePriceListBean> minitePriceList;
        /**
         * The field is tInvestHisList but its accessors are getTInvestHisList and
         * setTInvestHisList, so the bean property they expose is named TInvestHisList. Anything
         * that maps by property name rather than field name sees that spelling.
         */
        private List<TInvestHisListBean> tInvestHisList;

        public InvestorsBean getInvestors() {
            return investors;
        }

        public void setInvestors(InvestorsBean investors) {
            this.investors = investors;
        }

        public BaseInformationBean getBaseInformation() {
            return baseInformation;
        }

        public void setBaseInformation(BaseInformationBean baseInformation) {
            this.baseInformation = baseInformation;
        }

        public List<BuyFiverListBean> getBuyFiverList() {
            return buyFiverList;
        }

        public void setBuyFiverList(List<BuyFiverListBean> buyFiverList) {
            this.buyFiverList = buyFiverList;
        }

        public List<SellFilverListBean> getSellFilverList() {
            return sellFilverList;
        }

        public void setSellFilverList(List<SellFilverListBean> sellFilverList) {
            this.sellFilverList = sellFilverList;
        }

        public List<BuyAndSellerListBean> getBuyAndSellerList() {
            return buyAndSellerList;
        }

        public void setBuyAndSellerList(List<BuyAndSellerListBean> buyAndSellerList) {
            this.buyAndSellerList = buyAndSellerList;
        }

        public List<MinitePriceListBean> getMinitePriceList() {
            return minitePriceList;
        }

        public void setMinitePriceList(List<MinitePriceListBean> minitePriceList) {
            this.minitePriceList = minitePriceList;
        }

        public List<TInvestHisListBean> getTInvestHisList() {
            return tInvestHisList;
        }

        public void setTInvestHisList(List<TInvestHisListBean> tInvestHisList) {
            this.tInvestHisList = tInvestHisList;
        }

        /**
         * The house itself; investorsPcImg is a comma-separated image list, preSellTime the time left before sale.
         */
        public static class InvestorsBean {

            private String investorsCode;
            /**
             * chatRoomId is text that reads null when never set; nothing here checks that it is
             * present.
             */
            private String chatRoomId;
            private String investorsStatus;
            /**
             * investorsPcImg holds every image address in one String, and splitting is left to the
             * caller. For example, "a.jpg,b.jpg".split(",") gives two entries, while a null field
             * throws NullPointerException on split.
             */
            private String investorsPcImg;
            private String houseDescription;
            private String pricePerMeter;
            /**
             * investorsType is a primitive int, so an unset value reads 0 and cannot be told from
             * a real type 0.
             */
            private int investorsType;
            /**
             * preSellTime is a long that reads 0 when unset. Its unit is not fixed by this class,
             * so readers must agree on it with whatever produced the value.
             */
            private long preSellTime;

            public String getInvestorsCode() {
                return investorsCode;
            }

            public void setInvestorsCode(String investorsCode) {
                this.investorsCode = investorsCode;
            }

            public String getChatRoomId() {
                return chatRoomId;
            }

            public void setChatRoomId(String chatRoomId) {
                this.chatRoomId = chatRoomId;
            }

            public String getInvestorsStatus() {
                return investorsStatus;
            }

            public void setInvestorsStatus(String investorsStatus) {
                this.investorsStatus = investorsStatus;
            }

            public String getInvestorsPcImg() {
                return investorsPcImg;
            }

            public void setInvestorsPcImg(String investorsPcImg) {
                this.investorsPcImg = investorsPcImg;
            }

            public String getHouseDescription() {
                return houseDescription;
            }

            public void setHouseDescription(String houseDescription) {
                this.houseDescription = houseDescription;
            }

            public String getPricePerMeter() {
                return pricePerMeter;
            }

            public void setPricePerMeter(String pricePerMeter) {
                this.pricePerMeter = pricePerMeter;
            }

            public int getInvestorsType() {
                return investorsType;
            }

            public void setInvestorsType(int investorsType) {
                this.investorsType = investorsType;
            }

            public long getPreSellTime() {
                return preSellTime;
            }

            public void setPreSellTime(long preSellTime) {
                this.preSellTime = preSellTime;
            }
        }

        /**
         * Price summary, all as text except the daily limit percentage uplowFlag.
         */
        public static class BaseInformationBean {

            /**
             * All prices here are text, so comparing price against closePrice means parsing both.
             * Comparing the strings directly orders them by character, placing "9.5" after "10.2".
             */
            private String price;
            private String openPrice;
            private String closePrice;
            private String lowestPrice;
            /**
             * The spelling higestPrice is shared by the field and its accessors, so code that maps
             * by either name expects this exact form.
             */
            private String higestPrice;
            private String averagePrice;
            private String addPrice;
            private String changeMoney;
            private String changPoint;
            /**
             * uplowFlag is a float, so it reads 0.0f when unset and holds values such as 0.1 only
             * approximately. Results computed from it differ slightly from exact decimal
             * arithmetic in the last digits.
             */
            private float uplowFlag;
            private String circulatingTime;
            /**
             * turnoverNum and circulatingTime are text and are returned exactly as received,
             * including any units or separators they carry.
             */
            private String turnoverNum;
            private String investorsPrice;
            private String increasePoint;
            private String investorsFixPrice;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(String closePrice) {
                this.closePrice = closePrice;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            public String getHigestPrice() {
                return higestPrice;
            }

            public void setHigestPrice(String higestPrice) {
                this.higestPrice = higestPrice;
            }

            public String getAveragePrice() {
                return averagePrice;
            }

            public void setAveragePrice(String averagePrice) {
                this.averagePrice = averagePrice;
            }

            public String getAddPrice() {
                return addPrice;
            }

            public void setAddPrice(String addPrice) {
                this.addPrice = addPrice;
            }

            public String getChangeMoney() {
                return changeMoney;
            }

            public void setChangeMoney(String changeMoney) {
                this.changeMoney = changeMoney;
            }

            public String getChangPoint() {
                return changPoint;
            }

            public void setChangPoint(String changPoint) {
                this.changPoint = changPoint;
            }

            public float getUplowFlag() {
                return uplowFlag;
            }

            public void setUplowFlag(float uplowFlag) {
                this.uplowFlag = uplowFlag;
            }

            public String getCirculatingTime() {
                return circulatingTime;
            }

            public void setCirculatingTime(String circulatingTime) {
                this.circulatingTime = circulatingTime;
            }

            public String getTurnoverNum() {
                return turnoverNum;
            }

            public void setTurnoverNum(String turnoverNum) {
                this.turnoverNum = turnoverNum;
            }

            public String getInvestorsPrice() {
                return investorsPrice;
            }

            public void setInvestorsPrice(String investorsPrice) {
                this.investorsPrice = investorsPrice;
            }

            public String getIncreasePoint() {
                return increasePoint;
            }

            public void setIncreasePoint(String increasePoint) {
                this.increasePoint = increasePoint;
            }

            public String getInvestorsFixPrice() {
                return investorsFixPrice;
            }

            public void setInvestorsFixPrice(String investorsFixPrice) {
                this.investorsFixPrice = investorsFixPrice;
            }
        }

        /**
         * One buy level of the order book.
         */
        public static class BuyFiverListBean {

            /**
             * num and numStr are two separate texts for the same level. Nothing here keeps them in
             * step, so setting one leaves the other as it was.
             */
            private String num;
            private String price;
            private String numStr;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNumStr() {
                return numStr;
            }

            public void setNumStr(String numStr) {
                this.numStr = numStr;
            }
        }

        /**
         * One sell level of the order book.
         */
        public static class SellFilverListBean {

            /**
             * The sell level mirrors the buy level field for field, and the same rule holds: num
             * and numStr are set independently.
             */
            private String num;
            private String price;
            private String numStr;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNumStr() {
                return numStr;
            }

            public void setNumStr(String numStr) {
                this.numStr = numStr;
            }
        }

        /**
         * One trade; type "B", "S" or "N".
         */
        public static class BuyAndSellerListBean {

            /**
             * time is text and nothing here sorts the trades, so their order is the order in which
             * the list was filled.
             */
            private String time;
            private String price;
            private String num;
            /**
             * type is a one-letter code compared as a string, and a value other than the three
             * listed is stored without complaint.
             */
            private String type;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One minute point; radio is the change against the base price, set by the screen.
         */
        public static class MinitePriceListBean {

            private String time;
            private String price;
            /**
             * buyAndSell is text with no format fixed in this class.
             */
            private String buyAndSell;
            /**
             * radio is the only field of this row not held as text. It reads 0.0f until setRadio
             * stores a value, so a point read before that shows no change.
             */
            private float radio;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBuyAndSell() {
                return buyAndSell;
            }

            public void setBuyAndSell(String buyAndSell) {
                this.buyAndSell = buyAndSell;
            }

            public float getRadio() {
                return radio;
            }

            public void setRadio(float radio) {
                this.radio = radio;
            }
        }

        /**
         * One day of the K-line; money and count end in a unit character.
         */
        public static class TInvestHisListBean {

            /**
             * investorsDate is text, so any ordering by date depends on its text form; nothing
             * here orders the rows.
             */
            private String investorsDate;
            private String investorsHighestPrice;
            private String investorsLowestPrice;
            private String investorsOpenPrice;
            /**
             * investorsTodayClosePrice and investorsClosePrice are two separate close texts kept
             * side by side, and this class does not relate one to the other.
             */
            private String investorsTodayClosePrice;
            private String investorsClosePrice;
            /**
             * investorsAllMoney and investorsAllNum end in a unit character, so numeric parsing
             * must drop it first. For example, a value of length 5 is parsed from its first 4
             * characters, via substring(0, length() - 1), before Double.parseDouble.
             */
            private String investorsAllMoney;
            private String investorsAllNum;
            /**
             * uplow and uplowPrice are text and are not derived here from the open and close
             * prices; they are returned as received.
             */
            private String uplow;
            private String uplowPrice;

            public String getInvestorsDate() {
                return investorsDate;
            }

            public void setInvestorsDate(String investorsDate) {
                this.investorsDate = investorsDate;
            }

            public String getInvestorsHighestPrice() {
                return investorsHighestPrice;
            }

            public void setInvestorsHighestPrice(String investorsHighestPrice) {
                this.investorsHighestPrice = investorsHighestPrice;
            }

            public String getInvestorsLowestPrice() {
                return investorsLowestPrice;
            }

            public void setInvestorsLowestPrice(String investorsLowestPrice) {
                this.investorsLowestPrice = investorsLowestPrice;
            }

            public String getInvestorsOpenPrice() {
                return investorsOpenPrice;
            }

            public void setInvestorsOpenPrice(String investorsOpenPrice) {
                this.investorsOpenPrice = investorsOpenPrice;
            }

            public String getInvestorsTodayClosePrice() {
                return investorsTodayClosePrice;
            }

            public void setInvestorsTodayClosePrice(String investorsTodayClosePrice) {
                this.investorsTodayClosePrice = investorsTodayClosePrice;
            }

            public String getInvestorsClosePrice() {
                return investorsClosePrice;
            }

            public void setInvestorsClosePrice(String investorsClosePrice) {
                this.investorsClosePrice = investorsClosePrice;
            }

            public String getInvestorsAllMoney() {
                return investorsAllMoney;
            }

            public void setInvestorsAllMoney(String investorsAllMoney) {
                this.investorsAllMoney = investorsAllMoney;
            }

            public String getInvestorsAllNum() {
                return investorsAllNum;
            }

            public void setInvestorsAllNum(String investorsAllNum) {
                this.investorsAllNum = investorsAllNum;
            }

            public String getUplow() {
                return uplow;
            }

            public void setUplow(String uplow) {
                this.uplow = uplow;
            }

            public String getUplowPrice() {
                return uplowPrice;
            }

            public void setUplowPrice(String uplowPrice) {
                this.uplowPrice = uplowPrice;
            }
        }
    }
}
