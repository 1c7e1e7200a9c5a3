/*
 * Runs a single-member etcd process for tests, waits until it accepts clients, and writes and
 * deletes keys through a lazily built jetcd client. The constructor takes two free loopback ports,
 * one for clients with the given scheme and one plain-HTTP for peers, and appends any extra etcd
 * arguments such as TLS flags. close shuts the client, stops the process and removes the temporary
 * directory with its data and log.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.op.Op;
import io.etcd.jetcd.options.PutOption;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A real etcd server on free loopback ports with a temporary data dir, for the tests.
 */
public class EtcdServer implements AutoCloseable {
    /**
     * Client URL with the chosen scheme, which the tests pass to the registry settings and to
     * etcdctl.
     */
    public final String endpoint;
    final Path dir;
    private final Process process;
    private Client client;

    public EtcdServer(String scheme, String... extraArgs) throws Exception {
        dir = Files.createTempDirectory("etcd");
        int clientPort = freePort();
        String peerUrl = "http://127.0.0.1:" + freePort();
        endpoint = scheme + "://127.0.0.1:" + clientPort;
        // One-member cluster named 'test' whose initial cluster lists only its own peer URL.
        List<String> command = new ArrayList<>(List.of("etcd", "--name", "test", "--data-dir", dir.resolve("data").toString(),
                "--listen-client-urls", endpoint, "--advertise-client-urls", endpoint,
                "--listen-peer-urls", peerUrl, "--initial-advertise-peer-urls", peerUrl,
                "--initial-cluster", "test=" + peerUrl));
        command.addAll(List.of(extraArgs));
        Path log = dir.resolve("etcd.log");
        // stdout and stderr both go to etcd.log in the temporary directory, which the loop below
        // polls.
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Polls at most 100 times, 100 ms apart, about ten seconds in all, for the ready line; if
        // it never appears the constructor still returns without error.
        for (int i = 0; i < 100 && !Files.readString(log).contains("ready to serve client requests"); i++) {
            Thread.sleep(100);
        }
    }

    private static int freePort() throws IOException {
        // Binding port 0 lets the OS pick a free port, which is read and released as the socket
        // closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Puts all the keys in one transaction, so a watch sees them in one response.
     */
    public void put(Map<String, String> keyValues) throws Exception {
        // Each entry becomes one put with no compare step, so the transaction commits all of them
        // together.
        Op[] puts = keyValues.entrySet().stream()
                .map(e -> Op.put(bytes(e.getKey()), bytes(e.getValue()), PutOption.DEFAULT)).toArray(Op[]::new);
        // Waits up to five seconds for the commit; a timeout throws from get.
        kv().getKVClient().txn().Then(puts).commit().get(5, TimeUnit.SECONDS);
    }

    public void put(String key, String value) throws Exception {
        put(Map.of(key, value));
    }

    public void delete(String key) throws Exception {
        kv().getKVClient().delete(bytes(key)).get(5, TimeUnit.SECONDS);
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    private synchronized Client kv() {
        if (client == null) {
            client = Client.builder().endpoints(endpoint).build();
        }
        return client;
    }

    private static ByteSequence bytes(String text) {
        return ByteSequence.from(text, StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws Exception {
        if (client != null) {
            client.close();
        }
        process.destroy();
        process.waitFor(10, TimeUnit.SECONDS);
        // Reverse path order visits children before their parents, so each directory is empty by
        // the time it is deleted.
        try (var files = Files.walk(dir)) {
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }
}
