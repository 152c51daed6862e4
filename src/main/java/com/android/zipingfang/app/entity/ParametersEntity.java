package com.android.zipingfang.app.entity;

import java.util.List;

/**
 * The parameters of one request.
 */
public class ParametersEntity {

	private List<Parameter> parameters;

	public List<Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}

}
