/*
 * Stores and reads CalloutScript records for each numeric id and cloudName. A single script is
 * found by its name together with its argument list, and deletion takes a list of ObjectIds.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CalloutScript;

import java.util.List;

import org.bson.types.ObjectId;

public interface CalloutScriptDao {

	void saveCalloutScript(int cloudId, String cloudName, CalloutScript calloutScript);

	CalloutScript getCalloutScript(int cloudId, String cloudName, String scriptName, List<String> scriptArgs);

	List<CalloutScript> getAllCalloutScript(int cloudId, String cloudName);

	void deleteCalloutScriptForPolicyId(int cloudId, String cloudName, List<ObjectId> idList);

}
