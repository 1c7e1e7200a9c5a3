/*
 * Checks that TenantRegistryService can reach an etcd server that demands TLS client certificates
 * and a password login. openssl makes the certificates in a temporary directory, and etcd starts
 * with the server certificate and client certificate auth. etcdctl then adds a root user, enables
 * auth and writes one tenant key. A service built with the right password lists that tenant, and
 * with a wrong password its constructor throws TenantRegistryException.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalrenor.commons.multitenantinfra.configuration.MultiTenantConfigurationImpl;
import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;
import com.jalrenor.sysconf.SysConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecuredRegistryTest {
    private static final String PREFIX = "svc.multiTenant.tenantRegistryClient.";

    private static void run(Path dir, String... command) throws Exception {
        // Runs in the certificate directory so relative names such as ca.crt resolve there, with
        // stderr merged into the captured output.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // All output is read before waitFor so the process cannot block on a full pipe, and it
        // becomes the failure message when the exit code is not zero.
        assertEquals(0, process.waitFor(), output);
    }

    /**
     * A CA, and a server and a client certificate that it signs, made with openssl.
     */
    private static void makeCertificates(Path dir) throws Exception {
        Files.writeString(dir.resolve("ext"), "subjectAltName=IP:127.0.0.1,DNS:localhost\n");
        // Self-signed CA valid for one day, with an unencrypted key because of -nodes.
        run(dir, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "ca.key", "-out", "ca.crt",
                "-days", "1", "-subj", "/CN=test-ca");
        // The one CA signs both certificates, so the server trusts the client certificate and the
        // client trusts the server certificate.
        for (String name : new String[] {"server", "client"}) {
            run(dir, "openssl", "req", "-newkey", "rsa:2048", "-nodes", "-keyout", name + ".key", "-out", name + ".csr",
                    "-subj", "/CN=" + name);
            // -CAcreateserial creates the CA serial file on first use, and the second signing
            // reuses it.
            run(dir, "openssl", "x509", "-req", "-in", name + ".csr", "-CA", "ca.crt", "-CAkey", "ca.key",
                    "-CAcreateserial", "-out", name + ".crt", "-days", "1", "-extfile", "ext");
        }
    }

    private static void etcdctl(Path certs, String endpoint, String... args) throws Exception {
        // Every etcdctl call presents the client certificate, because the server runs with
        // --client-cert-auth.
        List<String> command = new ArrayList<>(List.of("etcdctl", "--endpoints", endpoint, "--cacert", "ca.crt",
                "--cert", "client.crt", "--key", "client.key"));
        command.addAll(List.of(args));
        run(certs, command.toArray(String[]::new));
    }

    private static TenantRegistryService service(String endpoint, Path certs, String password) throws Exception {
        // requireSslContext together with the three file paths puts the client on TLS, and the
        // username root matches the user that etcdctl creates.
        Map<String, String> settings = Map.of("svc.multiTenant.enabled", "true",
                "svc.multiTenant.cellId", "c1", PREFIX + "endpoints", "[" + endpoint + "]",
                PREFIX + "requireSslContext", "true", PREFIX + "caCert", certs.resolve("ca.crt").toString(),
                PREFIX + "clientCert", certs.resolve("client.crt").toString(),
                PREFIX + "clientCertKey", certs.resolve("client.key").toString(),
                PREFIX + "username", "root", PREFIX + "password", password);
        return new TenantRegistryService(new MultiTenantConfigurationImpl(new SysConfig(settings), "svc"), "svc", Set.of());
    }

    @Test
    void logsInOverTlsWithAClientCertificate(@TempDir Path certs) throws Exception {
        makeCertificates(certs);
        // The https scheme makes etcd listen with TLS, and --trusted-ca-file with
        // --client-cert-auth makes it demand a client certificate signed by the CA.
        try (EtcdServer etcd = new EtcdServer("https", "--cert-file", certs.resolve("server.crt").toString(),
                "--key-file", certs.resolve("server.key").toString(),
                "--trusted-ca-file", certs.resolve("ca.crt").toString(), "--client-cert-auth")) {
            etcdctl(certs, etcd.endpoint, "user", "add", "root:secret");
            // etcd will not enable auth until a root user exists, so the user is added first.
            etcdctl(certs, etcd.endpoint, "auth", "enable");
            // With auth on, the write needs the root credentials as well as the certificate; the
            // key follows the layout cells.<cell>.tenants.<tenant>.system.
            etcdctl(certs, etcd.endpoint, "--user", "root:secret", "put", "cells.c1.tenants.t1.system.shared.x", "y");

            assertEquals(Set.of("t1"), service(etcd.endpoint, certs, "secret").getAllTenantIds());
            // The wrong password is rejected while the service is being built, not on a later
            // read.
            assertThrows(TenantRegistryException.class, () -> service(etcd.endpoint, certs, "wrong"));
        }
    }
}
