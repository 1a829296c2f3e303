/*
 * Stand-in for the app's backend (the student API, the contract/e-sign API, the CRM pay API), which can't
 * be had. An HTTP server on 127.0.0.1 (okhttp3 MockWebServer) that answers each request with the JSON file
 * its data folder holds for the request's path (data/stu-center/index/stu_info.json answers
 * /stu-center/index/stu_info), records every request (method, path, headers, body) for a run or a test to
 * read, and answers 404 for a path it holds nothing for. The app reaches it through the `youxue.api`
 * setting (model.ApiServiceManager).
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {
    private final MockWebServer server = new MockWebServer();
    private final File data;
    private final List<RecordedRequest> requests = new ArrayList<>();

    public Backend(File data) {
        this.data = data;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                synchronized (requests) {
                    requests.add(request);
                }
                File answer = fileFor(request.getRequestUrl().encodedPath());
                if (!answer.isFile()) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
    }

    /** Starts on 127.0.0.1 and returns the base URL, such as http://127.0.0.1:8080. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Writes the answer for a path, such as /stu-center/index/stu_info, into the data folder. */
    public void answer(String path, String json) throws IOException {
        File file = fileFor(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Every request received so far, oldest first. */
    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The newest request for a path, or null. */
    public RecordedRequest last(String path) {
        List<RecordedRequest> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getRequestUrl().encodedPath().equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    private File fileFor(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return new File(data, p + ".json");
    }
}
