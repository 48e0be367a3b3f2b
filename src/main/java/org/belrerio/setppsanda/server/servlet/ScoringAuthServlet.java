/*
 * Handles a scoring device's registration, with GET and POST treated alike. The request parameters
 * are mapped into a ScoringAuthObject and checked. On success the reply is a status-check URL
 * carrying the device's imei and refnr, URL-encoded in UTF-8, which the device then polls. A
 * refused request, or one without parameters, gets status 400 with a reason text.
 */
package org.belrerio.setppsanda.server.servlet;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringAuthObject;

public class ScoringAuthServlet extends HttpServlet {

	public static final String SERVLET_URL = "scoringAuth";
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Map<String,String[]> paramap = request.getParameterMap();
		// Any parameter at all is enough to reach validation; ScoringAuthObject decides which
		// fields are required.
		if (paramap.size()>0) {
			ScoringAuthObject sao = new ScoringAuthObject();
			sao.mapObject(paramap);
			// isValidObject registers the device (unassigned), so it is called once only
			if (sao.isValidObject()) {
				// The referees list is printed after validation, so it already holds the device
				// just registered.
				AnzeigeMaster.getInstance().printRefereesList();
				// the phone polls the check status URL until the device is assigned
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_OK);
				response.getWriter().println(AnzeigeMaster.getInstance().getServletScoringCheckStatusUrlIP() +
						"&imei=" + URLEncoder.encode(sao.getImei(), StandardCharsets.UTF_8) +
						"&refnr=" + URLEncoder.encode(sao.getRefnr(), StandardCharsets.UTF_8));
			} else {
				// a refused object registers nothing: printing it validates again without side effect
				sao.printObject();
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().println(sao.getComment());
			}
		} else {
			response.setContentType("text/html");
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().println("No parameters sent");
		}
	}
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST is answered exactly like GET, so both methods can register a device.
		doGet(request, response);
	}
	
}
