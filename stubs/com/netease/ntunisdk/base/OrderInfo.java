// Stand-in for the unified SDK's OrderInfo: an order for a product registered with regProduct.
package com.netease.ntunisdk.base;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo {
	private static final Map<String, OrderInfo> PRODUCTS = new HashMap<>();
	private final String productId, orderId, orderCurrency;
	private final int count;
	private String productName, orderErrReason = "";
	private float productPrice;
	private int productExchangeRatio, orderStatus;

	public static void regProduct(String productId, String name, float price, int exchangeRatio) {
		OrderInfo product = new OrderInfo(null, null, 0, null);
		product.productName = name;
		product.productPrice = price;
		product.productExchangeRatio = exchangeRatio;
		PRODUCTS.put(productId, product);
	}

	public OrderInfo(String productId, String orderId, int count, String orderCurrency) {
		this.productId = productId;
		this.orderId = orderId;
		this.count = count;
		this.orderCurrency = orderCurrency;
	}

	public String getOrderId() { return orderId; }
	public String getOrderCurrency() { return orderCurrency; }
	public int getCount() { return count; }
	public String getProductName() { return PRODUCTS.get(productId).productName; }
	public float getProductPrice() { return PRODUCTS.get(productId).productPrice; }
	public int getProductExchangeRatio() { return PRODUCTS.get(productId).productExchangeRatio; }
	public int getOrderStatus() { return orderStatus; }
	public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
	public String getOrderErrReason() { return orderErrReason; }
	public void setOrderErrReason(String orderErrReason) { this.orderErrReason = orderErrReason; }
}
