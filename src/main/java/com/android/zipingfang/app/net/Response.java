/*
 * Turns raw JSON response strings into entities, lists or success flags. Each parser builds a
 * JSONObject and passes it to checkJsonObjectStatus or checkJsonArrayStatus, which return the
 * "data" member only when "code" is 1 and null otherwise. The parser then maps that data through
 * JsonUtil.jsonToEntity or reads its fields by hand. JSON errors are caught and printed, so
 * callers receive null, an empty list or entity, "" or false rather than an exception. Some
 * parsers also show toasts through Messager. No state is held between calls.
 */
package com.android.zipingfang.app.net;

import android.content.Context;
import android.widget.Toast;

import com.android.zipingfang.app.entity.AccountEntity;
import com.android.zipingfang.app.entity.CallList;
import com.android.zipingfang.app.entity.ChatList;
import com.android.zipingfang.app.entity.ComEntity;
import com.android.zipingfang.app.entity.ComNumEntity;
import com.android.zipingfang.app.entity.CompanyIntro;
import com.android.zipingfang.app.entity.ImageList;
import com.android.zipingfang.app.entity.NewsDetailEntity;
import com.android.zipingfang.app.entity.NewsEntity;
import com.android.zipingfang.app.entity.NewsItemEntity;
import com.android.zipingfang.app.entity.ProductDetailEntity;
import com.android.zipingfang.app.entity.ProductList;
import com.android.zipingfang.app.entity.VersionEntity;
import com.android.zipingfang.app.entity.VoteEntity;
import com.android.zipingfang.app.util.DeviceUtil;
import com.android.zipingfang.app.util.JsonUtil;
import com.android.zipingfang.app.util.Messager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response {
	/**
	 * Returns null, not an empty entity, when the code is not 1 or the JSON is malformed, so
	 * callers must check for null.
	 */
	public static VersionEntity getVersion(Context context, String result) {
		VersionEntity entity = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context, jsonObject);
			if (jsonObject != null) {
				entity = (VersionEntity) JsonUtil.jsonToEntity(jsonObject.toString(), VersionEntity.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * Reads the string "verify" from the data object. Any failure, including a missing key, yields
	 * "".
	 */
	public static String getVerify(Context context, String result) {
		String msg = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				msg = jsonObject.getString("verify");
				return msg;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static NewsEntity getindexinfo(Context context, String result) {
		// Starts from an empty NewsEntity, so a failed status or parse still returns a non-null
		// object, unlike getVersion.
		NewsEntity newsEntity = new NewsEntity();
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				newsEntity = (NewsEntity) JsonUtil.jsonToEntity(
						jsonObject.toString(), NewsEntity.class);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsEntity;
	}

	public static NewsDetailEntity getArticlecontent(Context context,
			String result) {
		NewsDetailEntity newsDetailEntity = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				newsDetailEntity = (NewsDetailEntity) JsonUtil.jsonToEntity(
						jsonObject.toString(), NewsDetailEntity.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsDetailEntity;
	}

	public static ArrayList<NewsItemEntity> getSpecDetail(Context context,
			String result) {
		ArrayList<NewsItemEntity> newsEntities = new ArrayList<NewsItemEntity>();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jArray = checkJsonArrayStatus(context,
					jsonObject);
			if (jArray != null) {
				// A malformed element throws out of the loop, and the items already added stay in
				// the returned list.
				for (int i = 0; i < jArray.length(); i++) {
					NewsItemEntity newsEntity = (NewsItemEntity) JsonUtil
							.jsonToEntity(jArray.getJSONObject(i).toString(),
									NewsItemEntity.class);
					newsEntities.add(newsEntity);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsEntities;
	}

	public static boolean updateVote(Context context, String result) {
		boolean isSuccess = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				// Success means data is present and has no "errormessage" key. A toast appears in
				// both branches, showing the server's text on failure.
				if (!jsonObject.has("errormessage")) {
					Messager.showToast(context, "投票成功", Toast.LENGTH_SHORT);
					isSuccess = true;
				} else {

					Messager.showToast(context,
							jsonObject.getString("errormessage"),
							Toast.LENGTH_SHORT);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public static ArrayList<VoteEntity> getVoteResult(Context context,
			String result) {
		ArrayList<VoteEntity> voteEntities = new ArrayList<VoteEntity>();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// data is kept in its own variable so the top-level object stays available for the
			// "message" toast when the status check fails.
			JSONObject dataObject = checkJsonObjectStatus(context,
					jsonObject);
			if (dataObject != null) {
				if (dataObject.has("options")) {
					JSONArray jsonArray = dataObject.getJSONArray("options");
					// baseNum starts at 1 and rises to the largest option count, so it is never
					// below 1.
					int baseNum = 1;
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject optionObject = jsonArray.getJSONObject(i);
						VoteEntity voteEntity = new VoteEntity();
						voteEntity.setId(optionObject.getString("id"));
						// Every entity receives the same totalcount from the data object.
						voteEntity.setTotalnum(dataObject
								.getInt("totalcount"));
						if (optionObject.getInt("count") > baseNum) {
							baseNum = optionObject.getInt("count");
						}
						voteEntity.setNum(optionObject.getInt("count"));
						voteEntity.setVtitle(optionObject.getString("value"));
						voteEntities.add(voteEntity);
					}
					for (int i = 0; i < voteEntities.size(); i++) {
						// Integer arithmetic runs left to right as (baseNum / screenWidth) * 2 /
						// 3, and a result of zero becomes 1. With width 720, baseNum 50 gives 0
						// and so 1, while baseNum 2160 gives 3 * 2 / 3 = 2. Every entry gets the
						// same value.
						int num = baseNum
								/ DeviceUtil
										.getScreenWidth(context) * 2 / 3 == 0 ? 1
								: baseNum
										/ DeviceUtil
												.getScreenWidth(context) * 2 / 3;
						voteEntities.get(i).setBaseNum(num);
					}
				}

			} else {

				// If "message" is absent, getString throws and the catch below handles it, so no
				// toast appears.
				Messager.showToast(context, jsonObject.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return voteEntities;
	}

	public static ArrayList<ComEntity> getComment(Context context, String result) {
		ArrayList<ComEntity> comEntities = new ArrayList<ComEntity>();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray firJsonArray = checkJsonArrayStatus(
					context, jsonObject);
			if (firJsonArray != null) {
				for (int i = 0; i < firJsonArray.length(); i++) {
					jsonObject = firJsonArray.getJSONObject(i);
					ComEntity comEntity = new ComEntity();
					// The entity id comes from "aid" and the like count from "good". A missing key
					// aborts the loop, keeping the entries parsed before it.
					comEntity.setId(jsonObject.getString("aid"));
					comEntity.setName(jsonObject.getString("username"));
					comEntity.setContent(jsonObject.getString("msg"));
					comEntity.setDate(jsonObject.getString("dtime"));
					comEntity.setDingnum(jsonObject.getString("good"));
					comEntities.add(comEntity);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comEntities;
	}

	public static ComNumEntity getCommentNum(Context context, String result) {
		ComNumEntity comNumEntity = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Skips the status check and maps "data" directly, so a code other than 1 still parses
			// when data is an object. A missing data member yields null.
			comNumEntity = (ComNumEntity) JsonUtil.jsonToEntity(jsonObject
					.getJSONObject("data").toString(), ComNumEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comNumEntity;
	}

	public static boolean getDingComment(Context context, String result) {
		boolean isSucess = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			// Success only needs code 1 with an object under data; the object's contents are not
			// read.
			if (jsonObject != null) {
				isSucess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	public static boolean getUpdateComment(Context context, String result) {
		boolean isSucess = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray firJsonArr = checkJsonArrayStatus(context,
					jsonObject);
			// Here data must be an array, so an object under data counts as failure.
			if (firJsonArr != null) {
				isSucess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	public static CompanyIntro getCompanyIntro(Context context, String result) {
		CompanyIntro companyIntro = new CompanyIntro();
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			// The CompanyIntro built above is returned only after a successful mapping; every
			// failure path returns null.
			if (jsonObject != null) {
				companyIntro = (CompanyIntro) JsonUtil.jsonToEntity(
						jsonObject.toString(), CompanyIntro.class);
				return companyIntro;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static CallList getCallList(Context context, String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray firJson = checkJsonArrayStatus(context,
					jsonObject);
			// The array check only validates. The whole top-level object, not the data array, goes
			// to jsonToEntity, and getOnLineChatList does the same.
			if (firJson != null) {
				return (CallList) JsonUtil.jsonToEntity(jsonObject.toString(),
						CallList.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ProductList getProductList(Context ctx, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(ctx, jsonObject);
			if (jsonObject != null) {
				return (ProductList) JsonUtil.jsonToEntity(
						jsonObject.toString(), ProductList.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ProductDetailEntity getProductDetail(Context ctx, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(ctx, jsonObject);
			if (jsonObject != null) {
				return (ProductDetailEntity) JsonUtil.jsonToEntity(
						jsonObject.toString(), ProductDetailEntity.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ImageList getImageList(Context context, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				return (ImageList) JsonUtil.jsonToEntity(jsonObject.toString(),
						ImageList.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ChatList getOnLineChatList(Context context, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray firJson = checkJsonArrayStatus(context,
					jsonObject);
			if (firJson != null) {
				return (ChatList) JsonUtil.jsonToEntity(jsonObject.toString(),
						ChatList.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static AccountEntity getAccountInfo(Context context, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = checkJsonObjectStatus(context,
					jsonObject);
			if (jsonObject != null) {
				return (AccountEntity) JsonUtil.jsonToEntity(
						jsonObject.toString(), AccountEntity.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true when code is 1 and data is either an array or an object. For an object,
	 * getJSONArray throws a JSONException that checkJsonArrayStatus catches, so it returns null
	 * and the object check decides.
	 */
	public static boolean checkStatus(Context context, String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			try {
				JSONArray firJson = checkJsonArrayStatus(
						context, jsonObject);
				if (firJson != null
						|| checkJsonObjectStatus(context, jsonObject) != null) {
					return true;
				}
			} catch (Exception e) {
				// If anything else is thrown during the array check, the object check alone
				// decides.
				JSONObject firJson2 = checkJsonObjectStatus(
						context, jsonObject);
				if (firJson2 != null) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns data only when "code" exists and equals 1. Otherwise, or when data is missing or is
	 * not an object, it returns null; context is not used.
	 */
	private static JSONObject checkJsonObjectStatus(Context context,
			JSONObject jsonObject) {
		try {
			if (jsonObject.has("code")) {
				if (jsonObject.getInt("code") == 1) {
					return jsonObject.getJSONObject("data");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the same rule as checkJsonObjectStatus but requires data to be a JSONArray.
	 */
	private static JSONArray checkJsonArrayStatus(Context context,
			JSONObject jsonObject) {
		try {
			if (jsonObject.has("code")) {
				if (jsonObject.getInt("code") == 1) {
					return jsonObject.getJSONArray("data");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
