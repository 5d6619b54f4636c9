package app.billing

/** 商品美元价格 / dollar prices of the gp_config products, and the product being bought */
object PriceStore {
    @JvmField val instance = this
    val mPriceHashMap = HashMap<String, String>()
    var currentProductId: String? = null
}
